/*
 * Builds the ground booking grid for one stadium, sport type and date. getDateList turns each
 * GroundInfoBean of a pager into a date item. getGroundDetailList fetches every ground's time
 * slots, and handleData then merges all the slots into one ordered list with no duplicates via
 * insertFitPosition. It fills a matrix with one inner list per slot, holding one cell per ground,
 * and gathers cells of status 2 into orderList for the view.
 */
package com.quaderia.bookstadium.features.home.presenter;

import android.support.annotation.NonNull;

import com.quaderia.bookstadium.features.home.adapter.DateAdapter;
import com.quaderia.bookstadium.features.home.bean.Cell;
import com.quaderia.bookstadium.features.home.bean.ColTitle;
import com.quaderia.bookstadium.features.home.bean.RowTitle;
import com.quaderia.bookstadium.features.home.bean.remotebean.BookGroundBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.GroundInfoBean;
import com.quaderia.bookstadium.features.home.contract.BookGroundContract;
import com.quaderia.bookstadium.model.CommonModel;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;
import com.quaderia.common.net.Pager;
import com.quaderia.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookGroundPresenter extends BasePresenter<BookGroundContract.BookGroundView>
        implements BookGroundContract.BookGroundPresenter {
    private CommonModel commonModel = getModel(CommonModel.class);

    @Override
    public void getDateList(String stadiumId, String typeId) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("stadiumId", stadiumId);
        addDisposable(commonModel.getGroundRestCount(map, new HttpResultSubscriber<Pager<GroundInfoBean>>() {
            @Override
            public void onSuccess(Pager<GroundInfoBean> pager) {
                mView.hideLoading();
                // A null list becomes empty, so the view always receives a list, which is empty
                // when the server sends none.
                if(pager.list == null) {
                    pager.list = new ArrayList<>();
                }

                List<DateAdapter.DateItemData> result = new ArrayList<>();
                for (int i = 0; i < pager.list.size(); i++) {
                    GroundInfoBean item = pager.list.get(i);
                    // Each item keeps its day of week and date; the second and third arguments are
                    // always an empty string and false.
                    result.add(new DateAdapter.DateItemData(item.getDayOfWeek(), "", false, item.getDate()));
                }

                mView.showDateList(result);


            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.hideLoading();
            }
        }));

    }

    @Override
    public void getGroundDetailList(String stadiumId, String typeId, String date, String userId) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("stadiumId", stadiumId);
        map.put("typeId", typeId);//运动类型
        map.put("date", date);
        map.put("userId", userId);
        addDisposable(commonModel.getGroundBookDetailInfo(map, new HttpResultSubscriber<BookGroundBean>() {
            @Override
            public void onSuccess(BookGroundBean bookGroundBean) {
                mView.hideLoading();
                // A missing or empty ground list switches the view to its no-data state and sends
                // an empty grid.
                if(bookGroundBean.getList() == null || bookGroundBean.getList().isEmpty()) {
                    mView.onHasNotDetailData();
                    mView.showMsg("暂未开通订场功能");
                    // cellList gets one empty inner list rather than none, while the other lists
                    // are empty.
                    mView.showGroundDetailList(new ArrayList<RowTitle>(), new ArrayList<ColTitle>(), new ArrayList<List<Cell>>() {
                        {
                            add(new ArrayList<Cell>());
                        }
                    }, new ArrayList<Cell>());
                } else {
                    // The timing is only logged. handleData is what shows the table.
                    long sTime = System.currentTimeMillis();
                    handleData(bookGroundBean);
                    long eTime = System.currentTimeMillis();
                    Logger.e("handle data spend " + (eTime - sTime) + " ms.");
                }

            }

            @Override
            public void onFailure(HttpError httpError, @NonNull Exception ex) {
                // On failure, loading is hidden but no message and no grid call reach the view.
                mView.hideLoading();
            }
        }));
    }

    //按时间段把各场地的数据整理成表格：每个时间段一行，每个场地一列
    private void handleData(BookGroundBean bookGroundBean) {
        List<RowTitle> rowTitleList = new ArrayList<>();
        List<ColTitle> colTitleList = new ArrayList<>();
        List<BookGroundBean.GroundBean> beanList = bookGroundBean.getList();
        List<BookGroundBean.GroundTimeIntervalBean> ttList = new ArrayList<>();//无重复的所有时间段

        //因为每个场地的时间段可能是不一样的。把所有时间段提取到ttList里面
        for (BookGroundBean.GroundBean bb : beanList) {
            for (BookGroundBean.GroundTimeIntervalBean gtt : bb.getList()) {
                insertFitPosition(ttList, gtt);
            }
        }

        // Column titles follow the merged slot order, so index i of colTitleList and of cellList
        // name the same slot.
        for (BookGroundBean.GroundTimeIntervalBean gtt : ttList) {
            colTitleList.add(new ColTitle(gtt.getTimeInterval(), gtt.getId()));
        }

        final int colSize = ttList.size();

        List<Cell> orderList = new ArrayList<>();
        // One inner list per slot is created up front, so the ground loop below can append to any
        // slot.
        List<List<Cell>> cellList = new ArrayList<List<Cell>>() {
            {
                for (int i = 0; i < colSize; i++) {
                    add(new ArrayList<Cell>());
                }
            }
        };

        // Grounds are visited in server order, so within each slot's list the k-th cell belongs to
        // the k-th row title.
        for (int i = 0; i < beanList.size(); i++) {
            BookGroundBean.GroundBean item = beanList.get(i);
            //构建场地标签
            rowTitleList.add(new RowTitle(item.getGroundName(), item.getGroundId()));
            List<BookGroundBean.GroundTimeIntervalBean> groundTimeIntervalBeans = item.getList();

            // Here row indexes a time slot. Every ground appends exactly one cell to each slot's
            // list, so every inner list ends with beanList.size() cells.
            for (int row = 0; row < colSize; row++) {
                BookGroundBean.GroundTimeIntervalBean ggItem = null;
                String curTimeInterval = colTitleList.get(row).getTimeInterval();

                for (int k = 0; k < groundTimeIntervalBeans.size(); k++) {

                    // Slots are matched by their timeInterval text and the first match wins, while
                    // insertFitPosition compares start and end instead.
                    if (groundTimeIntervalBeans.get(k).getTimeInterval().equals(curTimeInterval)) {
                        ggItem = groundTimeIntervalBeans.get(k);
                        break;
                    }
                }

                if (ggItem == null) {
                    // A ground without this slot gets a placeholder with price 0, type -2 and a
                    // null id, name and interval.
                    cellList.get(row).add(new Cell(0, -2, null, null, null));
                } else {
                    int type = -1;
                    // Status 0 and status 2 keep their value as the cell type; any other status
                    // becomes -1.
                    switch (ggItem.getStatus()) {
                        case 0:
                            type = 0;
                            break;
                        case 2:
                            type = 2;
                            break;
                        default:
                            break;
                    }

                    Cell cell = new Cell(ggItem.getPrice(), type, ggItem.getId(), item.getGroundName(), ggItem.getTimeInterval());
                    cell.setDate(item.getDate());
                    // Cells of type 2 are also collected in orderList, in ground-then-slot order.
                    if (type == 2) {
                        orderList.add(cell);
                    }

                    cellList.get(row).add(cell);
                }
            }
        }

        mView.onHasDetailData();
        mView.showGroundDetailList(rowTitleList, colTitleList, cellList, orderList);
    }

    /**
     * Inserts ttbean into a list kept ordered by compareTo on start and end, and skips an interval
     * whose start and end equal those of a compared neighbour. For example, with 08:00-09:00 and
     * 10:00-11:00, the interval 09:00-10:00 fails the front test, matches neither neighbour,
     * starts at or after 09:00 and ends at or before 10:00, so it goes in at index 1.
     */
    private void insertFitPosition(List<BookGroundBean.GroundTimeIntervalBean> timeIntervalBeanList,
                                   BookGroundBean.GroundTimeIntervalBean ttbean) {
        if (timeIntervalBeanList.isEmpty()) {
            timeIntervalBeanList.add(ttbean);
            return;
        }

        for (int i = 0; i < timeIntervalBeanList.size(); i++) {
            BookGroundBean.GroundTimeIntervalBean cur = timeIntervalBeanList.get(i);

            // Only at index 0 can an interval go in front, and only when it ends at or before the
            // first one starts.
            if (i == 0 && ttbean.getEndTime().compareTo(cur.getStartTime()) <= 0) {
                timeIntervalBeanList.add(0, ttbean);
                break;
            } else if (i >= timeIntervalBeanList.size() - 1) {
                // The last slot is compared here, as no later pass compares it with a next.
                if (!isTimeIntervalSame(cur, ttbean)) {
                    timeIntervalBeanList.add(ttbean);
                }
                break;
            }

            int nextIndex = i + 1;
            BookGroundBean.GroundTimeIntervalBean next = timeIntervalBeanList.get(nextIndex);
            // Both neighbours are checked, so an exact duplicate of either one stops the scan
            // without inserting.
            boolean isSame = isTimeIntervalSame(cur, ttbean) || isTimeIntervalSame(next, ttbean);

            if (isSame) {
                break;
            }

            // The interval fits the gap when it starts at or after cur ends and ends at or before
            // next starts. One that fits no gap, such as one overlapping its neighbours, runs on
            // to the last index and is appended there.
            if (ttbean.getStartTime().compareTo(cur.getEndTime()) >= 0
                    && ttbean.getEndTime().compareTo(next.getStartTime()) <= 0) {

                timeIntervalBeanList.add(nextIndex, ttbean);
                break;

            }


        }
    }

    /**
     * Two intervals count as the same when both their start and their end are equal by equals;
     * timeInterval text is not compared.
     */
    private boolean isTimeIntervalSame(BookGroundBean.GroundTimeIntervalBean one, BookGroundBean.GroundTimeIntervalBean two) {
        if (one.getStartTime().equals(two.getStartTime())
                && one.getEndTime().equals(two.getEndTime())) {
            return true;
        }
        return false;
    }
}
