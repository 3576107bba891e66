// Stand-in for Fresco's BinaryResource (Fresco's AARs do not resolve here): a stored block of bytes.
package com.facebook.binaryresource;

import java.io.IOException;

public interface BinaryResource {
    byte[] read() throws IOException;
}
