/*
 * Lets the user pick time-slot cells of one stadium for a sport type and a date, then pass them to
 * ConfirmBookInfoActivity. After initData reads the extras, getDate asks the presenter for dates,
 * and showDateList selects one and calls getGroundDetail. The presenter then calls
 * showGroundDetailList, which fills the grid and the selected list. Picking a date or a sport
 * type, or coming back from confirmation with RESULT_CODE, starts this chain again. A Cell's
 * bookStatus drives both views. selectedCells holds the same Cell objects the grid shows, and
 * showSelectedGround mirrors them into selectedGroundDatas.
 */
package com.quaderia.bookstadium.features.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ActivityBookBinding;
import com.quaderia.bookstadium.features.home.adapter.DateAdapter;
import com.quaderia.bookstadium.features.home.adapter.SportTypeAdapter;
import com.quaderia.bookstadium.features.home.adapter.bookground.BookGroundAdapter;
import com.quaderia.bookstadium.features.home.adapter.bookground.SelectedGroundAdapter;
import com.quaderia.bookstadium.features.home.bean.Cell;
import com.quaderia.bookstadium.features.home.bean.ColTitle;
import com.quaderia.bookstadium.features.home.bean.RowTitle;
import com.quaderia.bookstadium.features.home.contract.BookGroundContract;
import com.quaderia.bookstadium.features.home.presenter.BookGroundPresenter;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity;
import com.quaderia.bookstadium.features.user.LoginStatusUtil;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.bookstadium.utils.MBundle;
import com.quaderia.bookstadium.utils.RecyclerViewHelper;
import com.quaderia.bookstadium.widget.RecyclerDivider;
import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.base.BaseAdapter;
import com.quaderia.common.util.SizeUtil;
import com.quaderia.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订场次界面
 */

public class BookStadiumActivity extends BaseActivity<BookGroundPresenter> implements BookGroundContract.BookGroundView, View.OnClickListener
        , DialogUtils.OnSheetSelectListener, BaseAdapter.OnClickListener<DateAdapter.DateItemData>, BookGroundAdapter.OnClickContentListener {
    private static final String STADIUMID = "stadium_id";
    private static final String TYPEID = "sport_type_id";
    private static final String TYPENAME = "sport_type_name";
    private static final String INIT_POSITION = "date_init_position";
    /**
     * Caps the size of selectedCells. That list also holds cells the server returns as selected,
     * so with 2 of those, only 1 more cell can be picked.
     */
    private static final int LIMIT_BOOK = 3;
    private ActivityBookBinding binding;
    private DateAdapter dateAdapter;
    private RecyclerViewHelper recyclerViewHelper;
    private List<DateAdapter.DateItemData> dateItemDataList = new ArrayList<>();
    private BookGroundAdapter groundAdapter;
    private String stadiumName;
    /**
     * The three lists are handed to groundAdapter by setAllData and refilled in place on each
     * load.
     */
    private List<RowTitle> rowTitles = new ArrayList<>();//左侧
    private List<ColTitle> colTitles = new ArrayList<>();//标题
    private List<List<Cell>> cells = new ArrayList<>();//内容
    /**
     * Request parameters for the presenter; params_date is only set once a date item is selected.
     */
    private String params_type_id = "";
    private String params_stadium_id = "";
    private String params_date = "";
    /**
     * Built on the first sport-type click and reused afterwards, so later changes to the stadium's
     * list are not picked up.
     */
    private List<DialogUtils.SheetData> stadiumTypeList = new ArrayList<>();

    /**
     * Index of the highlighted item in dateItemDataList; it comes from the extras and is reset to
     * 0 in showDateList when out of range.
     */
    private int currentDatePosition = 0;
    private SelectedGroundAdapter selectedGroundAdapter;
    /**
     * Kept parallel to selectedCells: entry i is built from selectedCells i, which lets the delete
     * listener use one position for both lists.
     */
    private List<SelectedGroundAdapter.SelectedGroundData> selectedGroundDatas = new ArrayList<>();
    private List<Cell> selectedCells = new ArrayList<>();

    public static void startSelf(BaseActivity baseActivity, String stadiumId, String sportTypeName, String sportTypeId, int currentDatePosition) {
        baseActivity.startAct(BookStadiumActivity.class, MBundle.getInstance().put(STADIUMID, stadiumId)
                .put(TYPENAME, sportTypeName)
                .put(TYPEID, sportTypeId)
                .put(INIT_POSITION, currentDatePosition)
                .genBundle());
    }

    @Override
    protected BookGroundPresenter initPresenter() {
        return new BookGroundPresenter();
    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        binding = getDataBinding();
        //绑定数据
        stadiumName = StadiumDetailActivity.getCurrentBookStadiumName();
        binding.topBar.setCenterText(stadiumName);

        recyclerViewHelper = new RecyclerViewHelper(binding.recyclerViewDate);
        binding.recyclerViewDate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        binding.recyclerViewDate.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.HORIZONTAL,
                (int) SizeUtil.dp2px(1), getResources().getColor(R.color.bg_gray)));
        dateAdapter = new DateAdapter(dateItemDataList, this);
        dateAdapter.setOnClickListener(this);
        binding.recyclerViewDate.setAdapter(dateAdapter);

        //添加“场地待遇信息”
        binding.tvTips.setText(StadiumDetailActivity.getCurrentStadiumBenefitTip());

        groundAdapter = new BookGroundAdapter(this);
        groundAdapter.setClickContentListener(this);
        binding.contentContainer.setAdapter(groundAdapter);

        //GridLayoutManager
        binding.recyclerViewSelected.setLayoutManager(new GridLayoutManager(this, 3));
        selectedGroundAdapter = new SelectedGroundAdapter(selectedGroundDatas, this);
        // Entries with canDel false are already-booked cells (status 2) and are ignored.
        selectedGroundAdapter.setDeleteListener((position, data) -> {
            if (!data.canDel) {//已预订的场次不能删
                return;
            }
            // Resets the cell to free (0) before removing it, so the grid draws it as available
            // again. It removes from both parallel lists at the same position.
            selectedCells.get(position).setBookStatus(0);
            groundAdapter.notifyDataSetChanged();
            selectedCells.remove(position);
            selectedGroundDatas.remove(data);
            selectedGroundAdapter.notifyItemRemoved(position);
        });
        binding.recyclerViewSelected.setAdapter(selectedGroundAdapter);
    }

    @Override
    protected void initData() {
        binding.tvSportType.setText(getExtraBundle().getString(TYPENAME));
        // Bundle.getInt yields 0 when the key is absent, so the first date is the default.
        currentDatePosition = getExtraBundle().getInt(INIT_POSITION);

        params_type_id = getExtraBundle().getString(TYPEID);
        params_stadium_id = getExtraBundle().getString(STADIUMID);
        getDate();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.rlSportType.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);
        binding.topBar.setOnLeftClickListener(v -> {
            finish();
        });
        binding.topBar.setOnRightClickListener(v -> {
            LoginStatusUtil.INSTANCE.showLoginTipOrSetting(this);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sport_type:
                // If StadiumDetailActivity has no sport-type list, the click does nothing and the
                // cache stays empty for the next try.
                if (stadiumTypeList.isEmpty()) {
                    List<SportTypeAdapter.SportTypeData> currentStadiumSportTypeList = StadiumDetailActivity.getCurrentStadiumSportTypeList();
                    if (currentStadiumSportTypeList == null) return;
                    for (int i = 0; i < currentStadiumSportTypeList.size(); i++) {
                        stadiumTypeList.add(new DialogUtils.SheetData(currentStadiumSportTypeList.get(i).name, currentStadiumSportTypeList.get(i).id));
                    }
                }
                DialogUtils.showSheetDialog(this, binding.rlSportType, stadiumTypeList, binding.tvSportType.getText().toString(), this, "sportType");
                break;
            case R.id.tv_commit:
                // Only entries with canDel are submitted. If every selected entry is already
                // booked, the user gets the same message as for an empty selection.
                if (selectedGroundDatas == null || selectedGroundDatas.isEmpty()) {
                    showMsg("请先选择场次");
                    return;
                }
                List<SelectedGroundAdapter.SelectedGroundData> selectedCanDeleteGroundInfoList = new ArrayList<>();
                for (SelectedGroundAdapter.SelectedGroundData groundData : selectedGroundDatas) {
                    if (groundData.canDel) {
                        selectedCanDeleteGroundInfoList.add(groundData);
                    }
                }
                if (selectedCanDeleteGroundInfoList.isEmpty()) {
                    showMsg("请先选择场次");
                    return;
                }
                // The confirmation screen opens only when showLoginTip returns false.
                if(!LoginStatusUtil.INSTANCE.showLoginTip(this)){
                    ConfirmBookInfoActivity.startSelf(this, (ArrayList) selectedCanDeleteGroundInfoList, stadiumName, params_stadium_id, binding.tvSportType.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onSelectItem(String toTag, int position, DialogUtils.SheetData sheetData) {
        binding.tvSportType.setText(sheetData.text);
        params_type_id = sheetData.id;
        getDate();
    }

    @Override
    public void onClick(int position, DateAdapter.DateItemData dateItemData) {
        // Clicking the already highlighted date does nothing. Otherwise the old and new items are
        // redrawn, params_date moves to the new date and the grid reloads.
        if (position != currentDatePosition) {
            dateItemDataList.get(currentDatePosition).isSelected = false;
            dateItemDataList.get(position).isSelected = true;
            dateAdapter.notifyItemChanged(currentDatePosition);
            dateAdapter.notifyItemChanged(position);
            currentDatePosition = position;
            params_date = dateItemData.fullDate;
            getGroundDetail();
        }
    }

    @Override
    public void onClickContent(int rowIndex, int colIndex, Cell cell) {
        // Status -1 and 2 only show a toast. 0 selects the cell if the limit allows. 1 deselects
        // it. Any other value is ignored.
        switch (cell.getBookStatus()) {
            case -1:
                ToastUtil.toastS("暂无法预订该场");
                break;
            case 0:
                // For example, with 3 entries in selectedCells, a fourth free cell is refused and
                // its status stays 0.
                if (selectedCells.size() >= LIMIT_BOOK) {
                    ToastUtil.toastS("每位用户每天最多只能订" + LIMIT_BOOK + "场次");
                    return;
                }
                selectedCells.add(cell);
                cell.setBookStatus(1);
                groundAdapter.notifyDataSetChanged();
                showSelectedGround();
                break;
            case 1:
                // Removes by object reference, which works because selectedCells holds the grid's
                // own Cell instances.
                selectedCells.remove(cell);
                cell.setBookStatus(0);
                groundAdapter.notifyDataSetChanged();
                showSelectedGround();
                break;
            case 2:
                ToastUtil.toastS("您已预订该场");
                break;
        }
    }

    private void showSelectedGround() {
        // The mirror list is rebuilt from selectedCells each time, so the two lists stay in the
        // same order.
        selectedGroundDatas.clear();
        cellListToDataList(selectedCells, selectedGroundDatas);
        selectedGroundAdapter.notifyDataSetChanged();
    }

    /*****************     接口 ***********************/
    private void getDate() {
        mPresenter.getDateList(params_stadium_id, params_type_id);
    }

    private void getGroundDetail() {
        mPresenter.getGroundDetailList(params_stadium_id, params_type_id, params_date, UserManager.getInstance().getUserId());
    }

    @Override
    public void showDateList(List<DateAdapter.DateItemData> list) {
        dateItemDataList.clear();
        dateItemDataList.addAll(list);
        // No open dates: nothing to select and no grid to load.
        if (list.isEmpty()) {
            dateAdapter.notifyDataSetChanged();
            return;
        }

        //如果传进来的currentDatePosition不合适，则设置成0
        if (currentDatePosition >= list.size()) {
            currentDatePosition = 0;
        }
        dateItemDataList.get(currentDatePosition).isSelected = true;
        dateAdapter.notifyDataSetChanged();
        recyclerViewHelper.smoothMoveToPosition(currentDatePosition);

        // The grid is loaded for the highlighted date; without dates, the early return above skips
        // this request.
        params_date = list.get(currentDatePosition).fullDate;
        getGroundDetail();
    }

    @Override
    public void showGroundDetailList(List<RowTitle> rowTitles, List<ColTitle> colTitles, List<List<Cell>> cells, List<Cell> selectedCells) {
        this.colTitles.clear();
        this.colTitles.addAll(colTitles);
        this.rowTitles.clear();
        this.rowTitles.addAll(rowTitles);
        this.cells.clear();
        this.cells.addAll(cells);
        // The adapter receives the activity's own lists, which is why they are cleared and
        // refilled rather than replaced.
        groundAdapter.setAllData(this.colTitles, this.rowTitles, this.cells);
        groundAdapter.notifyDataSetChanged();
        // The server's selected cells replace the local selection, so picks not yet submitted are
        // dropped on each reload.
        this.selectedCells.clear();
        selectedGroundDatas.clear();
        this.selectedCells.addAll(selectedCells);
        showSelectedGround();
    }

    @Override
    public void onHasDetailData() {
        binding.rlContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHasNotDetailData() {
        binding.rlContent.setVisibility(View.INVISIBLE);
    }

    private void cellListToDataList(List<Cell> cellSelectedlist, List<SelectedGroundAdapter.SelectedGroundData> selectedGroundDatas) {
        for (int i = 0; i < cellSelectedlist.size(); i++) {
            SelectedGroundAdapter.SelectedGroundData selectedGroundData = new SelectedGroundAdapter.SelectedGroundData();
            Cell cell = cellSelectedlist.get(i);
            selectedGroundData.date = cell.getDate();
            selectedGroundData.groundName = cell.getGroundName();
            selectedGroundData.timeInterval = cell.getTimeInterval();
            selectedGroundData.sessionId = cell.getId();
            selectedGroundData.price = cell.getPrice();
            // Only cells in status 2 become undeletable, both in the delete listener and when
            // submitting.
            selectedGroundData.canDel = cell.getBookStatus() != 2;
            selectedGroundDatas.add(selectedGroundData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the grid for the same date after confirmation reports success, so the new
        // bookings show up.
        if(requestCode == ConfirmBookInfoActivity.REQUEST_CODE && resultCode == ConfirmBookInfoActivity.RESULT_CODE){
            getGroundDetail();
        }
    }
}
