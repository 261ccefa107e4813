/*
 * Profile screen: the presenter fills the menu list once in initAction, and onResume refreshes the
 * user name, project name and notice flipper from the stored login. The refresh runs only when the
 * network is connected and a login exists. Otherwise the labels keep what they showed before.
 */
package com.evmevio.app.android.fragment.home;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.fragment.mine.SettingFragment;
import com.evmevio.app.android.presenter.compl.MinePresenterCompl;

/**
 * <pre>
 *     @desc  我的界面
 * </pre>
 */
public class MineFragment extends BaseFragment {

    /**
     * Created in initAction; onResume uses it too, so it must exist before the first resume.
     */
    private MinePresenterCompl compl;

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.vf)
    ViewFlipper vf;

    @Override
    public int getContentLayout() {
        return R.layout.mine;
    }

    @Override
    protected void initTitle() {
        setNoneTitleBar();
    }

    @Override
    protected void initAction() {
        compl = new MinePresenterCompl(act, this);
        compl.setAdapter(rcy);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both checks must pass, and setInform then receives the same flipper on every such
        // resume.
        if (app.isNetworkConnected(act) && isLogin()) {
            setText(R.id.name, app.getLogin().getData().getName());
            setText(R.id.proName, app.getLogin().getData().getProName());
            compl.setInform(vf);
        }
    }

    @OnClick(R.id.setting)
    public void onViewClicked() {
        FragmentGo(SettingFragment.class);
    }
}
