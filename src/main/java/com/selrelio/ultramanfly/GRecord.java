/*
 * Saves and loads the game state as one binary file per slot in libGDX local storage, named by
 * appending the slot number to RECORD_NAME. Both methods pass a single data stream through a fixed
 * chain of module serializers. readRecord must therefore call the readers in exactly the order
 * writeRecord calls the writers. I/O errors are printed rather than thrown, and the stream is
 * closed in every case.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.jiHuoMa.GSecretUtil;
import com.selrelio.ultramanfly.jifei.CanRenJuJue;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myGroup.Teach;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class GRecord {

    private static final String RECORD_NAME = "sg_game_ultramanfly_";

    public static void readRecord(int rms, RecordReader rReader) {
        // Slot 0 maps to sg_game_ultramanfly_0, for example.
        String fileName = RECORD_NAME + rms;
        FileHandle fileIn = Gdx.files.local(fileName);
        // Nothing is loaded when the slot file is absent, so every module keeps its in-memory
        // values.
        if (fileIn.exists()) {
            DataInputStream dataInputStream = new DataInputStream(fileIn.read());
            // An IOException part way through, such as EOF on a shorter file, stops the chain.
            // Modules read before it keep the loaded values, and later ones keep what they already
            // held.
            try {
                GPlayData.readPlayData(dataInputStream);
                GAchieveData.readAchieveData(dataInputStream);
                GUpgradeData.readUpgradeData(dataInputStream);
                GMessage.readMessageData(dataInputStream);
                // The user name sits between the message data and the extension blocks, matching
                // writeRecord.
                GPlayData.setUserName(dataInputStream.readUTF());
                GAchieveData.readAchieveDataEx(dataInputStream);
                GPlayData.readPlayDataEx(dataInputStream);
                Teach.readTeach(dataInputStream);
                JiFei.readJiFei(dataInputStream);
                GSecretUtil.readGiftGet(dataInputStream);
                CG.readCG(dataInputStream);
                CanRenJuJue.readjuJue(dataInputStream);
                GuangGao.readShopLibao(dataInputStream);
            } catch (IOException e) {
                System.out.println("read record: " + rms + " error !");
                e.printStackTrace();
            } finally {
                StreamUtils.closeQuietly(dataInputStream);
            }
        } else {
            File readFile = new File(Gdx.files.getLocalStoragePath(), fileName);
            FileHandle fileIn1 = new FileHandle(readFile);
        }
    }

    public static void writeRecord(int rms, RecordWriter rWriter) {
        String fileName = RECORD_NAME + rms;
        FileHandle file = Gdx.files.local(fileName);

        // write(false) replaces rather than appends, so each save rewrites the whole record from
        // the start.
        DataOutputStream dataOutputStream = new DataOutputStream(file.write(false));

        try {
            // Must mirror readRecord call for call, since the stream carries no field markers.
            GPlayData.writePlayData(dataOutputStream);
            GAchieveData.writeAchieveData(dataOutputStream);
            GUpgradeData.writeUpgradeData(dataOutputStream);
            GMessage.writeMessageData(dataOutputStream);
            dataOutputStream.writeUTF(GPlayData.getUserName());

            GAchieveData.writeAchieveDataEx(dataOutputStream);
            GPlayData.writePlayDateEx(dataOutputStream);
            Teach.writeTeach(dataOutputStream);
            JiFei.writeJiFei(dataOutputStream);
            GSecretUtil.writeGiftGet(dataOutputStream);
            CG.writeCG(dataOutputStream);
            CanRenJuJue.writejuJue(dataOutputStream);
            GuangGao.writeShopLibao(dataOutputStream);
        } catch (IOException e) {
            System.out.println("write record: " + rms + " error !");
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(dataOutputStream);
        }
    }

    public interface RecordReader {
        void read(DataInputStream dataInputStream) throws IOException;
    }

    public interface RecordWriter {
        void write(DataOutputStream dataOutputStream) throws IOException;
    }


}
