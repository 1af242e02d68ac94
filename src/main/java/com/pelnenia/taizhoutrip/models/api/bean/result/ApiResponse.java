package com.pelnenia.taizhoutrip.models.api.bean.result;

import java.io.Serializable;

/**
 * 只以提示信息作答的调用（注册、改密码、绑定等）的结果，服务器不带内容
 */

public class ApiResponse implements Serializable {
}
