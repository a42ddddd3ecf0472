package imcore;

/**
 * IM client settings holder; CommunityApplication marks the client as a development build
 * (devMode) when the main process starts.
 */
public final class ClientConfig {
    public boolean devMode;

    public static final class Holder {
        public static final ClientConfig INSTANCE = new ClientConfig();
    }
}
