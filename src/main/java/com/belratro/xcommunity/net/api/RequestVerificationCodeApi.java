/*
 * Asks "user/v1/smsCode" for a verification code for the number stored by setPhoneNumber.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class RequestVerificationCodeApi extends BaseApi {
    @HttpRename("phone_number")
    private Long mPhoneNumber;

    @Override
    public String getApi() {
        return "user/v1/smsCode";
    }

    /**
     * Long.parseLong throws NumberFormatException for null, empty, or spaced or dashed text.
     */
    public final void setPhoneNumber(String aPhoneNumber) {
        this.mPhoneNumber = Long.parseLong(aPhoneNumber);
    }

}
