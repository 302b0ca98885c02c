// Stand-in (declarations only) for an R8-shrunk Firebase Cloud Messaging internal class, used by unreachable code.
package com.google.firebase.messaging;

public class a_2 {
}
