/*
 * Defines the view and presenter pair for the nine-cell grid: the presenter loads grid items and
 * advice for a query type and date, then passes both lists to the view through showNineData.
 */
package com.pelvatix.cookbook.app.home.ninedata;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.HomeAdviseBean;
import com.pelvatix.cookbook.bean.HomeNineBean;

import java.util.List;

/**
 * 九宫格数据合约
 */
public interface NineDataContract {

    interface INineDataView extends IView {
        /**
         * 显示九宫格数据
         *
         * @param nineList 九宫格数据
         * @param tips     建议数据
         */
        void showNineData(List<HomeNineBean> nineList, List<HomeAdviseBean> tips);
    }

    interface INineDataPresenter extends IPresenter<INineDataView> {

        /**
         * Query type of the presenter's current request, read back so callers can pass it on with
         * a chosen grid item.
         */
        int getQueryType();

        /**
         * 加载九宫格数据
         *
         * @param queryType 日期的queryType
         * @param pt        日期
         */
        void loadNineData(int queryType, String pt);

        String getPt();
    }

}
