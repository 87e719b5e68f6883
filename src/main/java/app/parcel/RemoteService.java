package app.parcel;

// Marker for the binder services this package serves (RemoteStub); it adds no methods.
public interface RemoteService {
}
