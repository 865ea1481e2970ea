package com.evrivex.pandaski.bean.ticketinfo;

/**
 * Every field is a String, flags included, so compare with equals("1") rather than ==.
 */
public class TicketInfoData {
    public String ski_name;//雪场名称
    public String type;//类型
    public String product_id;//滑雪场编号
    public String product_name;//门票编号
    public String id;
    /**
     * price, face_value, original_price, web_value and ddprice are separate amounts; parse each
     * before arithmetic.
     */
    public String price;//门票代售价
    public String face_value;//门票面值
    public String status;//门票状态
    public String memo;//门票备注
    public String sid;//雪场ID
    public String original_price;//市场价
    public String reserve_time;//预定时间
    public String begin_time;//开始时间
    public String end_time;//结束时间
    public String need_reserve;//是否需要预订
    public String is_refund;//是否可退款
    public String direct_back;//实时确认 0否 1是
    public String web_value;//网销价
    public String updatetime;//票信息更新时间
    public String orderPolicy;//订单政策
    public String need_name;//是否需要姓名
    public String need_idcad;//是否需要身份证
    public String need_passenger_type;//是否需要分人数购买  0 不需 1需
    public String ddprice;//基础服务成本
    public String need_inpark_time;//入园时间
    public String need_passenger;//是否需要出行人
    public String cost_contains;//费用说明
    public String passenger_infotype_num;//是否需要添加透明条目 0否 1是
    public String ctime;//创建时间
    public String ski_stime;//开板时间
    public String ski_etime;//封板时间
    /**
     * Several codes are held in one String; the format is not enforced here.
     */
    public String passenger_infotype;//是出行人数据  0姓名 1手机 2身份证
    public String url_images;//雪场图片
    public String intro_url;//介绍url
    public String refund_pay;//退款手续费
    public String user_infomation;//安全须知
    public String refund_memo;//退款说明
    public String remark_info;//下单须知
    public String refund_info;//退款规则

}
