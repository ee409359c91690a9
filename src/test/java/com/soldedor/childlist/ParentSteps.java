package com.soldedor.childlist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.UserProfile;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.UserSessionStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import retrofit2.Response;

/** Steps of the parent jobs: log the seed parent (ram) in, pick the child on the child list. */
public final class ParentSteps {

    private ParentSteps() {
    }

    public static void logInParent(Activity activity) throws IOException {
        Response<ApiResponse<UserProfile>> answer = AppController.apiServiceFor(activity)
                .loginUser("ram", "ram123").execute();
        UserSessionStore.saveUserProfile(activity, answer.body().getResponse());
    }

    /** Opens the child list with the tile's OPT, taps the first child, returns what it starts. */
    public static Intent pickChild(String option) throws IOException {
        ActivityController<ChildList> screen = Robolectric.buildActivity(ChildList.class, new Intent().putExtra("OPT", option));
        logInParent(screen.get());
        ChildList list = screen.setup().get();
        RecyclerView grid = list.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        return shadowOf(list).getNextStartedActivity();
    }
}
