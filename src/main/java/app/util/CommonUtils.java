/*
 * Static helpers: string building with a preset StringBuilder capacity, plus small wrappers that
 * pair Parcel or exception handling with calls into the a_2, KR, MQ, MR and Ou types.
 */
package app.util;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import b.c.b.a.c.a_2;
import b.c.b.a.e.a.KR;
import b.c.b.a.e.a.MQ;
import b.c.b.a.e.a.MR;
import b.c.b.a.e.a.Ou;

import java.util.concurrent.Executor;

public class CommonUtils {
    public static int addLength(Object input, int value) {
        // String.valueOf turns null into "null", so addLength(null, 2) returns 6.
        return String.valueOf(input).length() + value;
    }

    public static RemoteException wrapRemoteException(String method, Throwable obj) {
        // Hands method and obj to a.b.b.a.a_2.c, then returns a RemoteException with no message
        // rather than throwing it.
        a.b.b.a.a_2.c(method, obj);
        return new android.os.RemoteException();
    }

    public static a_2 readInterface(Parcel parcel) {
        a_2 error = a_2.a_3.a(parcel.readStrongBinder());
        // The parcel is recycled here, so callers must not read it afterward.
        parcel.recycle();
        return error;
    }

    public static Ou createTask(Object result, Executor executor, String method) {
        Ou task = new Ou<>(result, executor);
        MQ.a(task, method);
        return task;
    }

    public static String concatWithNumber(int length, String start, int number) {
        // length only presizes the builder and never limits the result: concatWithNumber(2, "id",
        // 42) still yields "id42".
        return new StringBuilder(length).append(start).append(number).toString();
    }

    public static String concatWithNumbers(int length, String start, int number, String middle, int arg3) {
        return new StringBuilder(length).append(start).append(number).append(middle).append(arg3).toString();
    }

    public static StringBuilder concatStrings(int size, String start, String middle, String end, String end2) {
        // Returns the builder itself, not a String, so callers can keep appending.
        return new StringBuilder(size).append(start).append(middle).append(end).append(end2);
    }

    public static void transactWithInterface(KR kr, IInterface iInterface, int i) {
        Parcel parcel = kr.d();
        MR.a(parcel, iInterface);
        // The parcel from kr.d() receives iInterface through MR.a before being handed to kr.b with
        // the integer i.
        kr.b(i, parcel);
    }
}
