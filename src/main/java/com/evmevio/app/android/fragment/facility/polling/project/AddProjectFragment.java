/*
 * Shows the form for adding a patrol plan and hands all picker work to AddPlanPresenterCompl.
 * initAction creates the presenter and gives it the label pairs for work group, device status,
 * start and end time. A tap on a right-hand label then only calls the matching presenter method,
 * which takes no views, so the presenter must already hold them. Every click depends on initAction
 * having created the presenter first.
 */
package com.evmevio.app.android.fragment.facility.polling.project;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.presenter.compl.AddPlanPresenterCompl;

/**
 * <pre>
 *     @desc  巡更计划==新增巡更计划
 * </pre>
 */
public class AddProjectFragment extends BaseFragment {

    /**
     * Created in initAction and used by every click handler, so it is null until initAction has
     * run.
     */
    private AddPlanPresenterCompl compl;

    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_star_right)
    TextView tvStarRight;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_end_right)
    TextView tvEndRight;
    @BindView(R.id.tv_sbz)
    TextView tvSbz;
    @BindView(R.id.tv_sbz_right)
    TextView tvSbzRight;
    @BindView(R.id.tv_gzz)
    TextView tvGzz;
    @BindView(R.id.tv_gzz_right)
    TextView tvGzzRight;
    @BindView(R.id.tv_jgsj)
    TextView tvJgsj;
    @BindView(R.id.tv_jgsj_right)
    TextView tvJgsjRight;


    @Override
    public int getContentLayout() {
        return R.layout.add_project;
    }

    @Override
    protected void initTitle() {
        initTitleBar("新增巡更计划", "back", mView -> {
            getFragmentManager().popBackStack();
        });
    }

    @Override
    protected void initAction() {
        compl = new AddPlanPresenterCompl(act);
        // Registers the label pairs up front, because the later setGzz and setStatus calls pass no
        // views and work only on what the presenter holds.
        compl.showPvOptions(tvGzz, tvGzzRight, tvSbz, tvSbzRight);
        compl.getTime(tvStar, tvStarRight, tvEnd, tvEndRight);

    }

    @OnClick({R.id.tv_gzz_right, R.id.tv_sbz_right, R.id.tv_star_right,
            R.id.tv_end_right,R.id.btn_xie})
    public void onViewClicked(View view) {
        // Maps each clicked id to one presenter call; an id without a case here falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_gzz_right:
                compl.setGzz();
                break;
            case R.id.tv_sbz_right:
                compl.setStatus();
                break;
            case R.id.tv_star_right:
                compl.showStar();
                break;
            case R.id.tv_end_right:
                compl.showEnd();
                break;
        }
    }
}
