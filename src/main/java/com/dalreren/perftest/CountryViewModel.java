package com.dalreren.perftest;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calnotec.NetworkUtil;
import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.common.util.AcThreadPoolUtils;
import com.platform.usercenter.country.bean.CountriesInfoParam;
import com.platform.usercenter.country.bean.CountriesInfoResult;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The country picker's data: the account server's list of countries with their calling codes,
 * grouped by initial. A failed request gives null, which the picker shows as an empty list.
 */
public class CountryViewModel extends ViewModel {
    private static final String TAG = "Select Country:CountryViewModel";
    private final MutableLiveData<CountriesInfoResult> countryListData = new MutableLiveData<>();

    public LiveData<CountriesInfoResult> getCountryListData() {
        return countryListData;
    }

    /** Loads the list off the main thread; sortByNumber asks for it ordered by calling code. */
    public void loadCountryList(Context context, boolean sortByNumber) {
        Context appContext = context.getApplicationContext();
        AcThreadPoolUtils.getInstance().runOnBackgroundThread(() -> {
            NetworkUtil network = NetworkUtil.getInstance(appContext);
            Call<CoreResponse<CountriesInfoResult>> call =
                    network.getRetrofitApi(CountryApi.class).queryCountryInfo(new CountriesInfoParam(sortByNumber));
            AcApiResponse<CountriesInfoResult> response = network.retrofitCallSync(call, UUID.randomUUID().toString());
            AppLogger2.info(TAG, "loadCountryList code " + response.getCode());
            countryListData.postValue(response.isSuccess() ? response.getData() : null);
        });
    }

    interface CountryApi {
        @POST("country/country-calling-codes")
        Call<CoreResponse<CountriesInfoResult>> queryCountryInfo(@Body CountriesInfoParam param);
    }
}
