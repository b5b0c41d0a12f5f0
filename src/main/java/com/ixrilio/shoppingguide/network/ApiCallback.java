/*
 * Adapts Retrofit's callback into two outcomes so callers handle only success and a single error
 * path. A response counts as success only when HTTP succeeded, the body parsed and status is 1.
 * Everything else is logged with the request URL and passed to onError. The callbacks run on the
 * Retrofit instance's callback executor, which for ApiClient is the main thread.
 */
package com.ixrilio.shoppingguide.network;

import com.ixrilio.shoppingguide.util.common.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调：status 为 1 的返回交给 onSuccess，其余（网络错误、HTTP 错误、status 不为 1）交给 onError
 */
public abstract class ApiCallback<T> implements Callback<ApiResponse<T>> {

    public abstract void onSuccess(ApiResponse<T> response);

    public abstract void onError(String message);

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        ApiResponse<T> body = response.body();
        if (response.isSuccessful() && body != null && body.getStatus() == 1) {
            onSuccess(body);
        } else {
            // With a parsed body the server's msg is used, which may be null. Without one, for
            // example a 500 with no parseable body, the message becomes "HTTP 500".
            String message = body != null ? body.getMsg() : "HTTP " + response.code();
            LogUtil.error(call.request().url() + " failed: " + message);
            onError(message);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        LogUtil.error(call.request().url() + " failed: " + t);
        // Network failures, timeouts and body conversion errors arrive here, and the throwable's
        // message may be null.
        onError(t.getMessage());
    }
}
