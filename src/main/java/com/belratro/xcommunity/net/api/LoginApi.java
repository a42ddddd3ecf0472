/*
 * Builds the login request for "user/v1/login". The constants are the codes sent as login_type,
 * and each setter sets the type and credentials for one login path. setGuestLogin sends -1 with
 * is_guest true; setVerificationLogin sends 5 with the phone number and sms_code.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class LoginApi extends BaseApi {
    public static final int GUIDE_TYPE = -1;
    public static final int PASSWORD_TYPE = 1;
    public static final int PHONE_VERIFICATION_TYPE = 2;
    public static final int WEIXIN_APPLETS_TYPE = 3;
    public static final int DOUYIN_APPLETS_TYPE = 4;
    public static final int EMAIL_VERIFICATION_TYPE = 5;
    public static final int GOOGLE_TYPE = 6;
    public static final int APPLE_TYPE = 7;

    public static final Companion Companion = new Companion();

    @HttpRename("login_type")
    private int mLoginType;

    /**
     * Sent as an empty string, not null, when no setter supplies a number.
     */
    @HttpRename("phone_number")
    private String mPhoneNumber = "";

    @HttpRename("sms_code")
    private String mVerificationCode;

    @HttpRename("password")
    private String mPassword;

    @HttpRename("is_guest")
    private boolean mIsGuest;

    @Override
    public String getApi() {
        return "user/v1/login";
    }

    /**
     * Changes only the type and the guest flag, and does not touch the phone number, code or
     * password.
     */
    public final void setGuestLogin() {
        this.mLoginType = GUIDE_TYPE;
        mIsGuest = true;
    }

    public final void setVerificationLogin(String aPhoneNumber, String aVerificationCode) {
        this.mLoginType = EMAIL_VERIFICATION_TYPE;
        this.mPhoneNumber = aPhoneNumber;
        this.mVerificationCode = aVerificationCode;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
