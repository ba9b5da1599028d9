/*
 * Response that declares no fields or methods of its own; everything comes from BaseResponse.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.veldanix.ligaultras.api.BaseResponse;

public class ChangeClubStatusResponse extends BaseResponse {
}
