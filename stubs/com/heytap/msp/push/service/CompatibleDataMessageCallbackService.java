/* Stand-in for the HeyTap push SDK's CompatibleDataMessageCallbackService (com.heytap.msp.push, not served): the
 * same delivery for messages sent through the older push protocol. */
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
