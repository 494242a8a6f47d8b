/*
 * Retrofit interface that streams a GET of any full URL as a raw ResponseBody.
 */
package app.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    /**
     * 文件下载
     */
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

}
