/*
 * Full-screen, swipeable image gallery for the image addresses passed in the intent extra
 * "img_BigList". initDetail takes the list from the intent, and onCreate hands the imgList field
 * to SamplePagerAdapter and sets that adapter on view_pager. The adapter builds one zoomable
 * PhotoView per page and loads its image through imageLoader.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class BigPhotoViewActivity extends BaseAct {

    ViewPager view_pager;
    TextView tv_num;
    SamplePagerAdapter adapter;

    /**
     * Raw list that initDetail replaces rather than fills.
     */
    List imgList = new ArrayList();


    public BigPhotoViewActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter keeps the list reference it receives here, so it shows whatever list imgList
        // points to at this moment; view_pager must already be bound when this line runs.
        adapter = new SamplePagerAdapter(imgList);
        view_pager.setAdapter(adapter);


    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_big_photo_view;
    }

    @Override
    protected void initDetail() {
        // Clearing empties only the previous list object; the field is then pointed at the
        // intent's list.
        if (imgList != null) {
            imgList.clear();
        }
        imgList = getIntent().getStringArrayListExtra("img_BigList");

    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("图片详情");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Pager adapter whose page count and image sources come from the list it was given; each page
     * is a plain view that is added when instantiated and removed when destroyed.
     */
    class SamplePagerAdapter extends PagerAdapter {

        List<String> dataLiat;

        public SamplePagerAdapter(List<String> dataLiat) {
            this.dataLiat = dataLiat;
        }

        @Override
        public int getCount() {
            return dataLiat.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is created for each page and fills the container at full width and
            // height.
            PhotoView photoView = new PhotoView(container.getContext());
            imageLoader.displayImage(baseAct, dataLiat.get(position), photoView);
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

    }


}
