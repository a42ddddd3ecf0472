/* Stand-in for MiPush's MiPushCommandMessage (com.xiaomi.mipush.sdk, not served): the answer to a command (e.g.
 * register). */
package com.xiaomi.mipush.sdk;

public final class MiPushCommandMessage {
    private final String mCommand;
    private final String mArgument;

    public MiPushCommandMessage(String command, String argument) {
        mCommand = command;
        mArgument = argument;
    }

    /** For "register", the argument is the registration id. */
    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + mCommand + ", argument=" + mArgument + "}";
    }
}
