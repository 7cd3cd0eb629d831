/*
 * Handles option data from the ad service. The data is split into three length-prefixed sections,
 * and each is written, encrypted with a key from an MD5 of a fixed string, into its own file with
 * its own MD5 tag. Afterwards the server data is reloaded and timestamps are synced into the
 * application, with saves skipped in some scenes. When the server time has moved at least 86400
 * past the stored get-time, the stamp value and sale bonus flags are reset.
 */
package com.drateno.battlecats;

import com.drateno.library.ad.aAd;
import com.drateno.library.ad.aAdDelegate;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFileStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class MyAdDelegate extends aAdDelegate {
    /**
     * Reads a 4-byte little-endian length: bytes 10 00 00 00 give 16. At end of stream read
     * returns -1, the OR becomes -1, and the length is rejected. A length beyond the remaining
     * bytes is rejected too.
     */
    private static int readLength(DataInputStream input) throws IOException {
        int length = input.read() | (input.read() << 8) | (input.read() << 16) | (input.read() << 24);
        if (length < 0 || length > input.available()) throw new IOException("invalid length");
        return length;
    }

    @Override
    public void optionDataReceived(byte[] data) {
        // Declared outside the try so the catch block can close it.
        aFileStream stream = null;
        try {
            int value_int;
            byte[] buf;
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(bais);
            stream = new aFileStream();
            // Sections go to s.dat, g.dat and i.dat in that order, each with tags 0, 1 and 2; the
            // order must match the sender's section order.
            stream.openWrite("s.dat"); stream.enableMD5("0");
            value_int = readLength(input);
            buf = new byte[value_int];
            input.readFully(buf);
            stream.write(aUtilityBase.encrypt2(aUtilityBase.md5("battlecats"), buf)); stream.close();
            stream.openWrite("g.dat"); stream.enableMD5("1");
            value_int = readLength(input);
            buf = new byte[value_int];
            input.readFully(buf);
            stream.write(aUtilityBase.encrypt2(aUtilityBase.md5("battlecats"), buf)); stream.close();
            stream.openWrite("i.dat"); stream.enableMD5("2");
            value_int = readLength(input);
            buf = new byte[value_int];
            input.readFully(buf);
            stream.write(aUtilityBase.encrypt2(aUtilityBase.md5("battlecats"), buf)); stream.close();
        } catch (Exception e) {
            if (stream != null) stream.close();
        } 

        ServerDataManager.getInstance().load();
        AppAccessor.getApp().g_timestamp = aUtilityBase.getTimeStamp();
        AppAccessor.getApp().g_servertimestamp = aAd.getInstance().getServerTimestamp();
        // The old get-time is copied before the daily check below may replace it.
        AppAccessor.getApp().m_gettimesave = AppAccessor.getApp().m_dGetTimeSave;
        // Saving is skipped while the scene is 4, 5 or 1000.
        if ((AppAccessor.getApp().getScene() != 4) && (AppAccessor.getApp().getScene() != 5) && (AppAccessor.getApp().getScene() != 1000)) AppAccessor.getApp().save();
        // Example: saved 1000 and server 87400 differ by 86400, so the saved time becomes 87400
        // and the stamp value becomes 2.
        if ((aAd.getInstance().getServerTimestamp() - AppAccessor.getApp().m_dGetTimeSave) >= 86400.0) {
            AppAccessor.getApp().m_dGetTimeSave = aAd.getInstance().getServerTimestamp();
            AppAccessor.getApp().m_iStampValueSave = 2;
            AppAccessor.getApp().my_sale.updateBonusFlag();
            if ((AppAccessor.getApp().getScene() != 4) && (AppAccessor.getApp().getScene() != 5) && (AppAccessor.getApp().getScene() != 1000)) AppAccessor.getApp().save();
        }
    }
}
