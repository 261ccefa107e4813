/*
 * Binds system device entries into system_item rows with name, location line, wired and wireless
 * MAC addresses, last update time and an online/offline label. The num given at construction picks
 * one of two location formats for every row. The online label always takes one of two states.
 */
package com.evmevio.app.android.adapter.facility;

import android.content.Context;
import android.widget.TextView;

import com.evmevio.app.R;
import com.evmevio.app.android.eneity.SystemBean;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;
import com.evmevio.basic.android.adapter.BaseViewHolder;

/**
 *  系统设备
 */
public class SystemAdapter extends BaseRecycleAdapter<SystemBean.ContentBean> {
    /**
     * num is set once in the constructor and never changed afterward. The value 1 selects the
     * shorter location format, and any other value selects the longer one.
     */
    private int num = 0;
    public SystemAdapter(Context ctx,int num) {
        super(ctx);
        this.num = num;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.system_item;
    }

    @Override
    protected int getItemSize() {
        return list.size();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        SystemBean.ContentBean bean = list.get(position);
        holder.setText(R.id.name, bean.getName());
        String str;
        // With num 1 and estate "A" and gate estate "B", the line is "小区：A|B". Any other num adds
        // the building, so estate "A", building "B" and gate building "C" give "小区：A|B|C".
        if (num == 1){
            str = "小区：" + bean.getEstateName() + "|" + bean.getGateEstateName();
        }else {
            str = "小区：" + bean.getEstateName() + "|" + bean.getBuildingName() + "|" + bean.getGateBuildingName();
        }
        holder.setText(R.id.estateName, str);
        holder.setText(R.id.wireMac, "有限MAC地址：" + bean.getWireMac());
        holder.setText(R.id.wirelessMac, "无线MAC地址：" + bean.getWirelessMac());
        holder.setText(R.id.lastOnlineStatusAt, "最后更新时间：" + bean.getLastOnlineStatusAt());
        TextView onlineStatus = (TextView) holder.getView(R.id.onlineStatus);
        // The comparison is exact and case-sensitive, and writing it as "ONLINE".equals(...) sends
        // a null status to the offline branch instead of throwing.
        if ("ONLINE".equals(bean.getOnlineStatus())){
            onlineStatus.setText("在线");
            onlineStatus.setBackgroundResource(R.drawable.tv_bg_lan);
        }else {
            onlineStatus.setText("离线");
            onlineStatus.setBackgroundResource(R.drawable.tv_bg_hui);
        }
    }
}
