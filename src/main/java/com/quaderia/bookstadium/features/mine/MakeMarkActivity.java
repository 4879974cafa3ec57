/*
 * Collects a star rating and a text review for a stadium order and submits them. startSelf packs
 * the stadium id, order id, name and picture into the launch bundle, and initData reads them back
 * to show the name and image. Rating changes and text changes both call handleCommitBtn, which
 * enables the commit button only when there is text and a non-zero rating. A commit click hands
 * the user id, both ids, the rating and the text to the presenter, which reports back through
 * commitMarkSuccess or commitMarkFailed. initData and initListeners use binding, so they rely on
 * initViews having run first.
 */
package com.quaderia.bookstadium.features.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.databinding.ActivityMakeMarkBinding;
import com.quaderia.bookstadium.features.home.contract.MakeMarkContract;
import com.quaderia.bookstadium.features.home.presenter.MakeMarkPresenter;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.utils.MBundle;
import com.quaderia.common.base.AutoHideSoftKeyboardBaseActivity;
import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.util.image.ImageLoader;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class MakeMarkActivity extends AutoHideSoftKeyboardBaseActivity<MakeMarkPresenter>
        implements MakeMarkContract.MakeMarkView, SimpleRatingBar.OnRatingBarChangeListener, TextWatcher {

    /**
     * These keys are shared by startSelf and initData; if one side changes a key, getString finds
     * nothing and returns null.
     */
    private static final String KEY_STADIUM_ID = "stadium_id";
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_STADIUM_NAME = "stadium_name";
    private static final String KEY_STADIUM_PIC = "stadium_pic";
    private String stadiumId;
    private String orderId;
    private String stadiumName;
    private String stadiumPic;
    private ActivityMakeMarkBinding binding;

    public static void startSelf(BaseActivity activity, String stadiumId, String orderId, String stadiumName, String stadiumPic) {
        activity.startAct(MakeMarkActivity.class,
                MBundle.getInstance()
                        .put(KEY_STADIUM_ID, stadiumId)
                        .put(KEY_ORDER_ID, orderId)
                        .put(KEY_STADIUM_NAME, stadiumName)
                        .put(KEY_STADIUM_PIC, stadiumPic)
                        .genBundle());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_make_mark;
    }

    @Override
    protected MakeMarkPresenter initPresenter() {
        return new MakeMarkPresenter();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Set here because initData, initListeners and the commit check all dereference binding.
        binding = getDataBinding();

        // The activity is its own listener; only onRatingChanged and afterTextChanged do anything.
        binding.ratingbar.setOnRatingBarChangeListener(this);
        binding.editText.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        stadiumId = getExtraBundle().getString(KEY_STADIUM_ID);
        orderId = getExtraBundle().getString(KEY_ORDER_ID);
        stadiumName = getExtraBundle().getString(KEY_STADIUM_NAME);
        stadiumPic = getExtraBundle().getString(KEY_STADIUM_PIC);

        binding.tvStadiumName.setText(stadiumName);
        ImageLoader.getInstance()
                .load(this, stadiumPic, binding.ivStadium);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.topBar.setOnLeftClickListener(view -> {
            finish();
        });
        // The rating and the text are read at click time, and the text is sent untrimmed.
        binding.tvCommit.setOnClickListener(
                view -> mPresenter.commitMark(UserManager.getInstance().getUserId(), stadiumId, orderId,
                        binding.ratingbar.getRating(), binding.editText.getText().toString()));

        // This is a second watcher on the same field, alongside the activity itself, so both run
        // on every edit.
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This space intentionally left blank
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit follows the trimmed length once it reaches the cap. With a cap of 200,
                // a trimmed length of 150 keeps the filter at 200. A trimmed length of 210, for
                // example after a paste, sets the filter to 210.
                int trimmedLength = s.toString().trim().length();
                if (trimmedLength >= AppConfig.MARK_LENGTH_MAX) {
                    binding.editText.setFilters(
                            new InputFilter[]{new InputFilter.LengthFilter(trimmedLength)});
                } else {
                    binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppConfig.MARK_LENGTH_MAX)});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This space intentionally left blank
            }
        });
    }

    @Override
    public void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is ignored, so programmatic rating changes also update the button.
        handleCommitBtn();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This space intentionally left blank
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This space intentionally left blank
    }

    @Override
    public void afterTextChanged(Editable s) {
        handleCommitBtn();
    }

    /**
     * The enabled state and the background colour are switched together, so the button looks
     * disabled whenever it is.
     */
    private void handleCommitBtn() {
        if (canCommit()) {
            binding.tvCommit.setEnabled(true);
            binding.tvCommit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            binding.tvCommit.setEnabled(false);
            binding.tvCommit.setBackgroundColor(getResources().getColor(R.color.bg_D8));
        }
    }

    private boolean canCommit() {
        String contentStr = binding.editText.getText().toString();
        float rateNum = binding.ratingbar.getRating();
        // The 0.01 threshold treats zero stars as no rating. Emptiness is tested on untrimmed
        // text, so whitespace alone counts as content.
        if (TextUtils.isEmpty(contentStr) || rateNum < 0.01) {
            return false;
        }
        return true;
    }

    @Override
    public void commitMarkSuccess() {
        showMsg("评价成功");
        // Only success closes the screen. On failure the activity stays open with the input
        // intact, so the user can retry.
        finish();
    }

    @Override
    public void commitMarkFailed() {
        showMsg("评价失败，请稍后重试");
    }
}
