/*
 * Shows the car market list inside the main activity, with a `CarMarketPresenter` driving it.
 * `initPresenter` runs first and creates the presenter. `initView` then inflates the layout, makes
 * the presenter the pull-to-refresh listener and asks it to load data. The presenter sends results
 * back through `setAdapter` and `onRefreshComplete`.
 */
package com.norratra.bn.fragment.market;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cl.base.BaseActivity;
import com.cl.base.BaseFragment;
import com.cl.base.BasePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norratra.R;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.presenter.main.CarMarketPresenter;

public class CarMarketFragment extends BaseFragment {

    public MainActivity mAct;

    private PullToRefreshListView lv_market;

    private ListView listView;

    @Override
    public BasePresenter initPresenter(BaseActivity act) {
        // The cast fails with a ClassCastException unless the host activity is a `MainActivity`.
        mAct = (MainActivity) act;
        mPresenter = new CarMarketPresenter(mAct, this);
        return mPresenter;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_market, null);
        lv_market = (PullToRefreshListView) view.findViewById(R.id.lv_market);
        // The adapter and item clicks go to this inner ListView, not to the pull-to-refresh
        // wrapper.
        listView = lv_market.getRefreshableView();
        // A pull-to-refresh keeps its spinner until the presenter calls `onRefreshComplete` below.
        lv_market.setOnRefreshListener((CarMarketPresenter) mPresenter);

        setOnItemClick(listView);

        setOnClick(view, R.id.tv_all);

        ((CarMarketPresenter) mPresenter).initData();

        return view;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void onRefreshComplete() {
        lv_market.onRefreshComplete();
    }
}
