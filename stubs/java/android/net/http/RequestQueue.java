// Stand-in for android.net.http.RequestQueue, a class later Android versions dropped. The app only
// declares fields of this type and never makes one.
package android.net.http;

public class RequestQueue {
}
