/*
 * Adds no fields; the reply is read only through the inherited base response.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.veldanix.ligaultras.api.BaseResponse;

public class MessagesBlockResponse extends BaseResponse {
}
