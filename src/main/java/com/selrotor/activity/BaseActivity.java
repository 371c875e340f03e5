/*
 * Shared base for the app's screens. onCreate builds a PrefStore tied to the activity, and
 * subclasses reach it through getStore. logout clears the stored login keys and then replaces the
 * whole task with the login screen. Subclasses must call super.onCreate before they use getStore;
 * until then it returns null.
 */
package com.selrotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.selrotor.util.Const;
import com.selrotor.util.PrefStore;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private PrefStore store;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = new PrefStore(this);
    }

    @Nullable
    public PrefStore getStore() {
        return store;
    }

    public void showToast(@Nullable String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void logout() {
        store.remove(Const.USERNAME, Const.PASSWORD, Const.CATEGORY, Const.COOKIES);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so Back
        // cannot return to a signed-in screen after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
