/*
 * Binder interface in the form the AIDL tool generates from IGameCallback.aidl:
 *   interface IGameCallback { void onMessageReceived(String messages); }
 * The build has no AIDL step, so the generated Java is kept here.
 */
package com.velmerio.avg.service;

/**
 * Callback the game process registers with GameMainProcessService; the main process calls it to
 * hand a message to the game.
 */
public interface IGameCallback extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.velmerio.avg.service.IGameCallback {
        private static final java.lang.String DESCRIPTOR = "com.velmerio.avg.service.IGameCallback";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.velmerio.avg.service.IGameCallback interface,
         * generating a proxy if needed.
         */
        public static com.velmerio.avg.service.IGameCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.velmerio.avg.service.IGameCallback))) {
                return ((com.velmerio.avg.service.IGameCallback) iin);
            }
            return new com.velmerio.avg.service.IGameCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onMessageReceived: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onMessageReceived(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.velmerio.avg.service.IGameCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onMessageReceived(java.lang.String messages) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(messages);
                    mRemote.transact(Stub.TRANSACTION_onMessageReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_onMessageReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void onMessageReceived(java.lang.String messages) throws android.os.RemoteException;
}
