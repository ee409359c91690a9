/*
 * Shows the weather list for the dates and type carried in its launch intent. It builds a
 * ForecastFetcher with itself as listener and asks it for country "np". After a success or an
 * error the fetcher calls onForecastLoaded, which refills the list the adapter reads and ends the
 * loading state.
 */
package com.soldedor.weatherinfo.forecastactivity;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

import java.util.ArrayList;
import java.util.List;

public class ForecastActivity extends BaseActivity implements ForecastContract.OnForecastLoadedListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    ErrorView error_view;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    ForecastFetcher fetcher;
    List<ForecastEntry> forecastList = new ArrayList<>();
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    ForecastUnits units = new ForecastUnits();
    private ForecastAdapter adapter;

    @Override
    public void initViews() {

        // The "type" extra is read without a check; any value other than "observed" gets the
        // forecast title.
        if (getIntent().getStringExtra("type").equals("observed")) {
            setupToolbar(getResources().getString(R.string.observation), null, true);
        } else {
            setupToolbar(getResources().getString(R.string.forecast), null, true);
        }


        setupRecycler();


        // Posting defers the first fetch to the view's message queue, so it runs after initViews
        // has finished.
        swiper.post(new Runnable() {
            @Override
            public void run() {
                loadForecast();
            }
        });

        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadForecast();
            }
        });


    }

    private void setupRecycler() {
        fetcher = new ForecastFetcher(this, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new ForecastAdapter(forecastList, units, getActivityContext());
        recyclerView.setAdapter(adapter);
    }


    //Fetch Forecast using api call using retrofit
    public void loadForecast() {
        // A pull-to-refresh already shows the swipe spinner, so the list is hidden and the
        // progress bar shown only for other loads.
        if (!swiper.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        error_view.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);

        // The fetcher builds the request path from these values: for example, type "forecast"
        // gives get_daily_weather_information/forecast/np/ followed by the from and to dates.
        fetcher.fetchForecast("np",getIntent().getStringExtra("fromdate"),getIntent().getStringExtra("todate"),getIntent().getStringExtra("type"));
    }

    @Override
    public void onForecastLoaded(List<ForecastEntry> results, ForecastUnits unit) {
        progressBar.setVisibility(View.GONE);

        // Stops the swipe spinner whether or not a refresh started this load.
        swiper.setRefreshing(false);


        recyclerView.setVisibility(View.VISIBLE);
        // results is the fetcher's own list, a different object, so clearing this one first does
        // not lose the incoming entries.
        forecastList.clear();
        forecastList.addAll(results);
        units = unit;
        adapter = new ForecastAdapter(forecastList, unit, getActivityContext());
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forecast;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

}
