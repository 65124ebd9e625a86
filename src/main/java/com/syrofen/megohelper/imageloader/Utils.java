/*
 * Copies one stream into another in 1024-byte chunks until end of input, printing and swallowing
 * any exception and closing neither stream, so unlike ImageLoader.CopyStream it never throws to
 * its caller.
 */
package com.syrofen.megohelper.imageloader;

import java.io.InputStream;
import java.io.OutputStream;

class Utils {
    public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
          for(;;)
          {
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              os.write(bytes, 0, count);
          }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
