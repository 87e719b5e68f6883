/*
 * Declares the Retrofit calls: three JSON POSTs to backend paths held as constants in Common, and
 * a GET that resolves the location of an IP. Each method returns an unexecuted Call, which the
 * caller runs with execute or enqueue.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko

import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.adext.bean.IcedAdValue
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ListsResponse
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.UploadResult
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.UploadVpInfo
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.UserInfo
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ip.IpBean
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit API of the app's backend and the IP-location service; GemsService(baseUrl) builds it.
 */
interface GemsService {

    @POST(Common.get_v_server_list)
    fun reqVpNodes(@Body userInfo: UserInfo): Call<ListsResponse>

    @POST(Common.upload_v_info)
    fun uploadVpInfo(@Body uploadVpInfo: UploadVpInfo): Call<UploadResult>

    @POST(Common.report_play_ads_value)
    fun reportAdValue(@Body icedAdValue: IcedAdValue): Call<UploadResult>

    /**
     * The leading slash makes the path resolve from the host of the base URL, so any path segment
     * in baseUrl is dropped.
     */
    @GET("/json/{ip}")
    fun reqIpLocation(@Path("ip") ip: String): Call<IpBean>

    companion object {
        // Each invoke builds a new Retrofit client. Retrofit rejects a baseUrl that does not end
        // with "/".
        operator fun invoke(baseUrl: String): GemsService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GemsService::class.java)
    }
}
