// Stand-in (declarations only) for an R8-shrunk Firebase Cloud Messaging internal class, used by unreachable decompiled code.
package com.google.firebase.messaging;

public class a_2 {
}
