/*
 * View-binding holder for the login layout. The constructor finds the email and password fields,
 * the login button and the loader by id. inflate builds a detached root for the activity to set as
 * its content. A field is null if its id is missing from the layout.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.selrotor.R;

public final class ActivityLoginBinding implements ViewBinding {
  private final View rootView;
  public final EditText etEmail, etPassword;
  public final Button btnLogin;
  public final ProgressBar loginLoader;

  private ActivityLoginBinding(View root) {
    rootView = root;
    etEmail = root.findViewById(R.id.etEmail);
    etPassword = root.findViewById(R.id.etPassword);
    btnLogin = root.findViewById(R.id.btnLogin);
    loginLoader = root.findViewById(R.id.loginLoader);
  }

  @Override public View getRoot() { return rootView; }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
  }
}
