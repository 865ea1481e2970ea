/*
 * Shows a city list loaded from the server, sorted and grouped by an initial letter, and hands the
 * tapped city to other screens. onCreate reads the domestic or overseas choice from the inherited
 * bundle and starts the request. When the response arrives, the matching area list is copied
 * through filledData, sorted with PinyinComparator2 and wrapped in a new CityAdapter. The side bar
 * jumps the list to the first row of a touched letter using the adapter's section lookups. A row
 * tap stores the city in shared preferences, posts a MessageEvent on the default EventBus and
 * closes the screen.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.skibean.SkiWhereAreaInside;
import com.evrivex.pandaski.bean.skibean.SkiWhereBean;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.view.ptsidebar.PinyinComparator2;
import com.evrivex.pandaski.view.ptsidebar.PtSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class CityActivity extends BaseAct {
    @BindView(R.id.lvBrand)
    ListView lvBrand;
    /**
     * Raw area list from the latest response; it is cleared and refilled on each successful reply.
     */
    private List<SkiWhereAreaInside> DataList=new ArrayList<>();
    /**
     * Sorted copy shown by the adapter; it is reassigned, not refilled, on each reply.
     */
    private List<SkiWhereAreaInside> NewDataList = new ArrayList<>();
    private PinyinComparator2 pinyinComparator;
    @BindView(R.id.sidrbar)
    PtSideBar sidrbar;
    /**
     * Any value other than "国内" selects the overseas list, its preference key and its event
     * message.
     */
    private String Type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default used when the caller passes no "CityList" extra.
        Type=bundle.getString("CityList","国内");
        getSkiWhere();
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand;
    }
    @Override
    protected void initDetail() {
        pinyinComparator = new PinyinComparator2();
        sidrbar.setOnTouchingLetterChangedListener(s -> {
            // 数据尚未加载时没有适配器
            if (brandAdapter == null) {
                return;
            }
            // The section is the letter's char code, so touching "C" looks for the first row whose
            // letter is 'C'; -1 means no row has it and the list stays where it is.
            int position = brandAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                lvBrand.setSelection(position);
            }
        });
    }
    @Override
    protected void initTitleView() {
        setTvTextTitle("选择城市");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage() .setOnClickListener(v -> onBackPressed() );
        getIvRightImage() .setVisibility(View.GONE);
    }
    /**
     * Null until the first successful response, and rebuilt on every later one.
     */
    CityAdapter brandAdapter;
/**
 * Builds new items that hold only city, num and letter, so other fields of the input are not
 * carried over. The letter is kept only if it is exactly one uppercase A-Z character, because
 * matches tests the whole string: "B" stays "B", while "b", "BJ" or "" become "#", which groups
 * them under one section.
 */
private List<SkiWhereAreaInside> filledData(List<SkiWhereAreaInside> date) {
    List<SkiWhereAreaInside> mSortList = new ArrayList<>();
    for (int i = 0; i < date.size(); i++) {
        SkiWhereAreaInside sortModel=new SkiWhereAreaInside();
        sortModel.setCity(date.get(i).getCity());
        sortModel.setNum(date.get(i).getNum());
        if (date.get(i).getmChar().matches("[A-Z]")) {
            sortModel.setmChar(date.get(i).getmChar());
        } else {
            sortModel.setmChar("#");
        }
        mSortList.add(sortModel);
    }
    return mSortList;
}
    /**
     * 通过接口获取城市数据
     */
    private void  getSkiWhere(){
        // Sends type 2 in the inherited request map for this lookup.
        map.put("type",2);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getSkiWhere(map)
                .enqueue(new RetrofitCallback<SkiWhereBean>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<SkiWhereBean>> call, Response<WrapperRspEntity<SkiWhereBean>> response) {
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            // A null data payload leaves the current list and adapter untouched.
                            if (response.body().getData()==null){
                                return;
                            }
                            if (DataList!=null&&DataList.size()>0){
                                DataList.clear();
                            }
                            if (NewDataList!=null&&NewDataList.size()>0){
                                NewDataList.clear();
                            }
                            // Only the branch chosen by Type is loaded; the other area list is
                            // ignored.
                            if ("国内".equals(Type)) {
                                DataList.addAll(response.body().getData().getArea().getInside());
                            }else {
                                DataList.addAll(response.body().getData().getArea().getOutside());
                            }

                            NewDataList = filledData(DataList);
                            // Sorting must happen before the adapter is built, because section
                            // headers and side-bar jumps rely on equal letters being next to each
                            // other.
                            Collections.sort(NewDataList,pinyinComparator);
                            // A fresh adapter is set on each reply, so the side-bar lambda reads
                            // whichever adapter is current.
                            brandAdapter = new CityAdapter( NewDataList);
                            lvBrand.setAdapter(brandAdapter);
                        }

                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<SkiWhereBean>> call, Throwable t) {
                    }


                });
    }
    /**
     * Each instance holds its own list reference; updateListView swaps that list and redraws.
     */
    class CityAdapter extends BaseAdapter{
    private List<SkiWhereAreaInside> DataList;
        public CityAdapter(List<SkiWhereAreaInside> DataList) {
        this.DataList = DataList;
    }
        public void updateListView(List<SkiWhereAreaInside> DataList1) {
            DataList = DataList1;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return DataList.size();
        }
        @Override
        public Object getItem(int position) {
            return DataList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            SkiWhereAreaInside DataList1=DataList.get(position);
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_brand_item, null);
                holder.iv_header =  view.findViewById(R.id.iv_header);
                holder.pinyin =   view.findViewById(R.id.pinyin);
                holder.name =  view.findViewById(R.id.name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.iv_header.setVisibility(View.GONE);
            // A header letter is shown only on the first row of its section. For rows with letters
            // A, A, B, rows 0 and 2 show a header and row 1 hides it.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.pinyin.setVisibility(View.VISIBLE);
                holder.pinyin.setText(DataList1.getmChar());
            } else {
                holder.pinyin.setVisibility(View.GONE);
            }
            // Row text is the city followed by its count in parentheses, so a city with num 12
            // reads "Name (12) ".
            holder.name.setText(DataList.get(position).getCity()+" ("+DataList.get(position).getNum()+") ");
            // A new listener is set on every bind so that it captures the current position,
            // because recycled views are reused for other rows.
            view.setOnClickListener(v -> {
                MessageEvent messageEvent=new MessageEvent();
                if ("国内".equals(Type)) {
                    messageEvent.setMessage("选择城市返回结果(国内)");
                    // The stored key depends on Type: userCity for the domestic list and
                    // userCountry otherwise. The event carries the same city name as its content.
                    sharedPreferencesHelper.putString("userCity",DataList.get(position).getCity());
                }else {
                    messageEvent.setMessage("选择城市返回结果(国外)");
                    sharedPreferencesHelper.putString("userCountry",DataList.get(position).getCity());
                }
                messageEvent.setContent(DataList.get(position).getCity());
                EventBus.getDefault().post(messageEvent);
                onBackPressed();
            });
            return view;
        }
        /**
         * Returns the char code of the row's letter, which is the section value that
         * getPositionForSection compares against. filledData guarantees a non-empty letter, so
         * charAt(0) has a character to read.
         */
        public int getSectionForPosition(int position) {
            return DataList.get(position).getmChar().charAt(0);
        }
        class ViewHolder {
            ImageView iv_header;
            TextView name;
            TextView pinyin;
        }
        /**
         * Linear scan that returns the first index whose upper-cased letter equals section, or -1
         * when none does. Because the list is sorted, this is the top row of that group.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr =DataList.get(i).getmChar();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
    }

}
