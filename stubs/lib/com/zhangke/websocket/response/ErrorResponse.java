// Stand-in for the zhangke WebSocket library (com.zhangke.websocket): a failed send; the app only
// names the type.
package com.zhangke.websocket.response;

public class ErrorResponse {
}
