/*
 * Chooses which backend host the app talks to. getBestApi pings each host in a fixed list once,
 * caches the fastest in a static field and returns that cached choice afterwards. getDefaultApi
 * does no measuring: it returns a system-property override or the first list entry. Each
 * BaseApiUrl pairs a host name, used for pinging, with a base URL.
 */
package find.my.cellphone.data.api;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class ApiSelector {

    /**
     * Result of getBestApi, null until the first measurement and never cleared. Being volatile, it
     * is visible across threads.
     */
    private static volatile BaseApiUrl bestApi;

    public static class BaseApiUrl {

        private String url = "";
        private String api = "";

        private BaseApiUrl(){}

        private BaseApiUrl(String url, String api){
            this.url = url;
            this.api = api;
        }

        public static BaseApiUrl create(String url, String api){
            return new BaseApiUrl(url, api);
        }

        public String getApi() {
            return api;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The first entry is the default for getDefaultApi, and getBestApi keeps it when no other host
     * responds faster.
     */
    private static List<BaseApiUrl> baseApiUrlList = Arrays.asList(
            BaseApiUrl.create("tracker.example", "https://api.tracker.example/"),
            BaseApiUrl.create("ru.tracker.example", "https://ru.tracker.example/"),
            BaseApiUrl.create("cn.tracker.example", "https://cn.tracker.example/")
    );


    public static BaseApiUrl getBestApi(){
        Log.d("PINGER6", "getBestApi");
        // A cold call blocks the calling thread while up to three ping processes run one after
        // another.
        if(bestApi == null){
            Log.d("PINGER6", "local bestApi is null. Start ping...");
            BaseApiUrl ip = baseApiUrlList.get(0);
            long ms = Long.MAX_VALUE;
            for(BaseApiUrl ipObj : baseApiUrlList){
                long requestMs = ping(ipObj.url);
                Log.d("PINGER6", "check " + ipObj.url + " | ping = " + requestMs);
                // The comparison is strict, so a tie keeps the earlier host and a failed ping
                // (Long.MAX_VALUE) never wins. For example, 120, 45 and failed picks the second
                // host.
                if (ms > requestMs) {
                    ms = requestMs;
                    ip = ipObj;
                }
            }

            bestApi = ip;
            Log.d("PINGER6", "best - " + bestApi.url + " with ping = " + ms);
        }
        return bestApi;
    }

    // The system property "api.url" (e.g. "http://127.0.0.1:8080/") points the app at another backend.
    public static BaseApiUrl getDefaultApi(){
        String api = System.getProperty("api.url");
        // An override string fills both fields, serving as host and as base URL.
        return api != null ? BaseApiUrl.create(api, api) : baseApiUrlList.get(0);
    }


    // Round-trip time of a single system ping in milliseconds, or Long.MAX_VALUE if it fails.
    private static long ping(String url) {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process  mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 " + url);
            long startTime = System.currentTimeMillis();
            int mExitValue = mIpAddrProcess.waitFor();
            long endTime = System.currentTimeMillis();
            mIpAddrProcess.destroy();
            long ms = endTime - startTime;

            // A non-zero exit status, such as no reply, counts as unreachable.
            if (mExitValue == 0) {
                return ms;
            } else {
                return Long.MAX_VALUE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }
    }
}
