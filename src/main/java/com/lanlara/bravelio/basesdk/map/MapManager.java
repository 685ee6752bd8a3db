/*
 * Gets one location fix from the AMap SDK and reports it through EventBus as a getLocation
 * MessageEvent, which WebViewActivity receives. initMap must run first to create the client; until
 * then startLocation returns without action. initMap itself returns early if the application
 * context was null at construction. The listener turns each fix into an Address on success, or
 * into an error message on failure.
 */
package com.lanlara.bravelio.basesdk.map;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanlara.bravelio.basesdk.BaseAPP;
import com.lanlara.bravelio.basesdk.MessageEvent;
import com.lanlara.bravelio.basesdk.bean.Address;

import org.greenrobot.eventbus.EventBus;

public class MapManager {

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    //声明定位回调监听器
    AMapLocationListener mLocationListener =new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Error code 0 is treated as success. For example, a fix at longitude 116.4 gives
            // address.l "116.4" through string concatenation. Both branches post with typeEvent
            // getLocation, so WebViewActivity routes them to the same callback.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                Address address = new Address();
                address.l = aMapLocation.getLongitude() + "";
                address.s = aMapLocation.getLatitude() + "";
                address.province = aMapLocation.getProvince();
                address.city = aMapLocation.getCity();
                address.dic = aMapLocation.getDistrict();
                address.detail = aMapLocation.getAddress();
                MessageEvent event = new MessageEvent();
                event.setOkSendBeanMsg(address);
                event.typeEvent = "getLocation";
                EventBus.getDefault().post(event);
            }else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("text123 AmapError", "location Error, ErrCode:"+ aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                MessageEvent event = new MessageEvent();
                event.setErrorSendBeanMsg(aMapLocation.getErrorInfo());
                event.typeEvent = "getLocation";
                EventBus.getDefault().post(event);
            }
        }
    };

    private Context mContext;
    public MapManager(){
        mContext = BaseAPP.mContext;
    }

    /**
     * 初始化定位
     */
    public void initMap(){
        if (mContext == null){
            return;
        }
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        //初始化定位场景参数
        AMapLocationClientOption option = new AMapLocationClientOption();

        //设置定位场景为签到
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // The option carrying the sign-in purpose is applied and the client restarted here; that
        // option is then replaced when mLocationOption is installed at the end.
        if(null != mLocationClient){
            mLocationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

        //低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //单次定位
        mLocationOption.setOnceLocation(true);

        mLocationOption.setOnceLocationLatest(true);
        //关闭定位缓存
        mLocationOption.setLocationCacheEnable(false);
        // Installing this last makes a single battery-saving, uncached fix the active
        // configuration for startLocation.
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 执行定位任务
     */
    public void startLocation(){
        if (mLocationClient == null){
            return;
        }
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        // Fixes are reported to mLocationListener only after it is attached just above.
        mLocationClient.startLocation();
    }


}
