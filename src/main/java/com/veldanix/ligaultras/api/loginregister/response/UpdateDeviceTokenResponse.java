/*
 * Adds nothing to BaseResponse, so this reply is read only through inherited members.
 */
package com.veldanix.ligaultras.api.loginregister.response;

import com.veldanix.ligaultras.api.BaseResponse;

public class UpdateDeviceTokenResponse extends BaseResponse{
}
