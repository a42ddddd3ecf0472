/*
 * Binder interface in the form the AIDL tool generates from IGameService.aidl:
 *   interface IGameService {
 *       void registerCallback(IGameCallback callback);
 *       void unregisterCallback(IGameCallback callback);
 *       void sendMessageToMainProcess(String message);
 *   }
 * The build has no AIDL step, so the generated Java is kept here.
 */
package com.velmerio.avg.service;

/**
 * What GameMainProcessService (main process) offers the game process: callback registration and a
 * string channel into the main process.
 */
public interface IGameService extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.velmerio.avg.service.IGameService {
        /**
         * The interface token both sides write and check: a Proxy and a Stub only accept each
         * other's calls when these strings match, so renaming the interface or its package must
         * change both ends together.
         */
        private static final java.lang.String DESCRIPTOR = "com.velmerio.avg.service.IGameService";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface on this binder
            // return it, which is how asInterface recognises a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.velmerio.avg.service.IGameService interface,
         * generating a proxy if needed.
         */
        public static com.velmerio.avg.service.IGameService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process this hands back the Stub itself, so calls run the methods
            // directly with no parcels. Across processes it yields null, and a Proxy wraps the
            // binder instead.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.velmerio.avg.service.IGameService))) {
                return ((com.velmerio.avg.service.IGameService) iin);
            }
            return new com.velmerio.avg.service.IGameService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches a remote call by its transaction code to the matching method of this Stub. It
         * runs on a binder thread of the service's process, not on its main thread.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the descriptor query, so a client can ask which interface this binder
                // implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // Throws SecurityException for a parcel whose token is not DESCRIPTOR, before
                    // any argument is read.
                    data.enforceInterface(descriptor);
                    com.velmerio.avg.service.IGameCallback _arg0;
                    // The callback arrives as a raw binder. asInterface turns it into a Proxy that
                    // calls back into the registering process, or gives null when the caller sent
                    // null.
                    _arg0 = com.velmerio.avg.service.IGameCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    // Each Proxy method calls readException on the reply before returning, so the
                    // reply must start with this status.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(descriptor);
                    com.velmerio.avg.service.IGameCallback _arg0;
                    // This builds a new Proxy, not the object passed to registerCallback. Only
                    // their asBinder() results refer to the same remote binder, so callbacks have
                    // to be matched by binder.
                    _arg0 = com.velmerio.avg.service.IGameCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendMessageToMainProcess: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    // The message can be null, because writeString accepts null and readString
                    // returns it.
                    _arg0 = data.readString();
                    this.sendMessageToMainProcess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * The caller's side: each method packs its arguments into a parcel and blocks in transact
         * until the service answers. It then rethrows any exception the service reported.
         */
        private static class Proxy implements com.velmerio.avg.service.IGameService {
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
            public void registerCallback(com.velmerio.avg.service.IGameCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the Stub turns back into
                    // null through asInterface.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flags 0 make this a two-way call. The calling thread waits until the
                    // service's method returns, so a call from the UI thread blocks that thread
                    // for the whole call.
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and go back to it in finally. This also
                    // happens when transact throws, for example DeadObjectException after the
                    // service's process has died.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(com.velmerio.avg.service.IGameCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendMessageToMainProcess(java.lang.String message) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_sendMessageToMainProcess, _data, _reply, 0);
                    // Rethrows here an exception the service wrote into the reply, such as a
                    // SecurityException from enforceInterface.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The codes count up from FIRST_CALL_TRANSACTION in declaration order, and Proxy and Stub
         * must agree on them. For example, sendMessageToMainProcess is 1 + 2 = 3; inserting a
         * method before it would shift that code.
         */
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_sendMessageToMainProcess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    }

    public void registerCallback(com.velmerio.avg.service.IGameCallback callback) throws android.os.RemoteException;

    public void unregisterCallback(com.velmerio.avg.service.IGameCallback callback) throws android.os.RemoteException;

    /**
     * Carries one string into the main process; the interface fixes no format for it.
     */
    public void sendMessageToMainProcess(java.lang.String message) throws android.os.RemoteException;
}
