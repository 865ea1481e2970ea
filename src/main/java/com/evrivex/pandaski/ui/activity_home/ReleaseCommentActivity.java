package com.evrivex.pandaski.ui.activity_home;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.sendCommentbean.SendCommentBean;
import com.evrivex.pandaski.bean.totaevalbean.TotaEvalBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.DensityUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 雪场点评: a star rating and a text for the ski field in the "ski_id" extra, posted to
 * topic/send_comment.php. The phrases the server suggests for the chosen number of stars
 * (choice/tota_eval.php) are shown as chips; tapping one adds it to the text.
 */
public class ReleaseCommentActivity extends BaseAct {

    private RatingBar ratingBar;
    private FlexboxLayout flTags;
    private EditText etContent;
    private String ski_id;
    private TotaEvalBean totaEval;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_release_comment;
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("写点评");
        getIvLeftImage().setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDetail() {
        ski_id = bundle.getString("ski_id");
        ratingBar = findViewById(R.id.ratingBar);
        flTags = findViewById(R.id.flTags);
        etContent = findViewById(R.id.etContent);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> showTags());
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
        getTotaEval();
    }

    private void getTotaEval() {
        map.put("ski_id", ski_id);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getTotaEval(map)
                .enqueue(new Callback<WrapperRspEntity<TotaEvalBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<TotaEvalBean>> call, Response<WrapperRspEntity<TotaEvalBean>> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            totaEval = response.body().getData();
                            showTags();
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<TotaEvalBean>> call, Throwable t) {
                    }
                });
    }

    /**
     * The phrases for the current number of stars.
     */
    private void showTags() {
        flTags.removeAllViews();
        if (totaEval == null) {
            return;
        }
        List<String> tags;
        switch ((int) ratingBar.getRating()) {
            case 1:
                tags = totaEval.num_1;
                break;
            case 2:
                tags = totaEval.num_2;
                break;
            case 3:
                tags = totaEval.num_3;
                break;
            case 4:
                tags = totaEval.num_4;
                break;
            case 5:
                tags = totaEval.num_5;
                break;
            default:
                tags = null;
                break;
        }
        if (tags == null) {
            return;
        }
        int px4 = DensityUtil.dpToPixel(this, 4);
        int px8 = DensityUtil.dpToPixel(this, 8);
        for (String tag : tags) {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setText(tag);
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(R.color.color_black_gray_text_all));
            textView.setBackgroundResource(R.color.gray);
            textView.setPadding(px8, px4, px8, px4);
            textView.setOnClickListener(v -> addTag(tag));
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(px4, px8, px4, 0);
            flTags.addView(textView, lp);
        }
    }

    private void addTag(String tag) {
        String content = etContent.getText().toString();
        etContent.setText(TextUtils.isEmpty(content) ? tag : content + "，" + tag);
        etContent.setSelection(etContent.getText().length());
    }

    private void submit() {
        int stars = (int) ratingBar.getRating();
        String content = etContent.getText().toString().trim();
        if (stars < 1) {
            showToastShort("请为雪场评分");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToastShort("点评内容不能为空");
            return;
        }
        map.put("ski_id", ski_id);
        map.put("tota_eval", stars);
        map.put("introduce", content);
        // Same coordinates as the ski field request: x_coord is the latitude, y_coord the longitude.
        map.put("x_coord", sharedPreferencesHelper.getString("Latitude", ""));
        map.put("y_coord", sharedPreferencesHelper.getString("Longitude", ""));
        RetrofitManager.getInstance().createReq(BlogService.class)
                .SendComment(map)
                .enqueue(new RetrofitCallback<SendCommentBean>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<SendCommentBean>> call, Response<WrapperRspEntity<SendCommentBean>> response) {
                        if (response.body() == null) {
                            showToastShort("发布失败");
                            return;
                        }
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            showToastShort("点评发布成功");
                            finish();
                        } else {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<SendCommentBean>> call, Throwable t) {
                        showToastShort("网络异常，发布失败");
                    }
                });
    }
}
