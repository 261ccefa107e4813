/*
 * Extends JCommonService with no added members, so JPush's base service behaviour applies
 * unchanged.
 */
package com.evmevio.app.android.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
