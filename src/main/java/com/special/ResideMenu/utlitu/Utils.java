/*
 * Copies one stream into another in 1024-byte chunks, leaving both streams open for the caller to
 * close.
 */
package com.special.ResideMenu.utlitu;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
          
            for(;;)
            {
              //Read bytes from input stream
              
              int count=is.read(bytes, 0, buffer_size);
              // read returns -1 only at end of stream; otherwise just count bytes are written,
              // since a read can fill less than the buffer.
              if(count==-1)
                  break;
              //Write bytes to output stream
              os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){}
    }
}
