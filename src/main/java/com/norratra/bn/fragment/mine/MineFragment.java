/*
 * Builds the account page inside the main activity. It sets the title, hides the header's left
 * icon and sends four row clicks to the base class. It then asks a `MinePresenter` to load data,
 * and the presenter writes the account label through `setAccount`.
 */
package com.norratra.bn.fragment.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.cl.base.BaseFragment;
import com.cl.base.BasePresenter;
import com.norratra.R;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.presenter.main.MinePresenter;

public class MineFragment extends BaseFragment {

    public MainActivity mAct;

    private TextView tv_account;

    @Override
    public BasePresenter initPresenter(BaseActivity act) {
        // The cast fails with a ClassCastException unless the host activity is a `MainActivity`.
        mAct = (MainActivity) act;
        mPresenter = new MinePresenter(mAct, this);
        return mPresenter;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_title.setText(R.string.mine);
        tv_account = (TextView) view.findViewById(R.id.tv_account);
        // The left header icon is hidden on this page, so no back action is offered here.
        view.findViewById(R.id.iv_left).setVisibility(View.GONE);

        setOnClick(view, R.id.ll_collection);
        setOnClick(view, R.id.ll_password);
        setOnClick(view, R.id.ll_release);
        setOnClick(view, R.id.ll_history);

        ((MinePresenter) mPresenter).initData();

        return view;
    }

    /**
     * Works only after `initView` has run, because `tv_account` is set there.
     */
    public void setAccount(String text){
        tv_account.setText(text);
    }

}
