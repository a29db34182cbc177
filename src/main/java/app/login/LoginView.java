/*
 * Callbacks the login presenter drives: one start action per login or registration method, results
 * tagged 0 app, 1 Facebook or 2 Google, back press and other page events, plus the auth URL for
 * cookies and loadUrl for running page scripts.
 */
package app.login;

import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PageTypeModel2;

public interface  LoginView extends LoadingListener {
    String getAuthUrl();
    void onAppLogin();
    void onFacebookLogin();
    void onGoogleLogin();
    void onAppRegister();
    void onFacebookRegister();
    void onGoogleRegister();
    void onLoginSkipped();
    void onBackPressed2() ;
    void onLoginResult(int loginType, Login login);
    void onRegisterResult(int registerType, RegisterModel model);
    void loadUrl(String url);
    void onPageEvent(PageTypeModel2 model);
}
