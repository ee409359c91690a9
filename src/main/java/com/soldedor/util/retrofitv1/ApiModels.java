package com.soldedor.util.retrofitv1;

/**
 * The name some screens use for RetrofitCallbacks: ApiModels.X is the response type
 * RetrofitCallbacks.X.
 */
public class ApiModels extends RetrofitCallbacks {
}
