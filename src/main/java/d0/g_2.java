package d0;

import android.util.Log;

import j5.j7_2;
import j5.mb1;
import j5.ta1;
import j5.zs1;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

public class g_2 {
    public static v2.d_2 a;

    /**
     * Looks up a key template by name from the mb1.g snapshot. The GeneralSecurityException is
     * thrown unchecked via rethrowUnchecked.
     */
    public static ta1 a(String name) {
        try {
            Class<mb1> registryClass = mb1.class;
            Logger logger = mb1.a;
            ConcurrentMap<String, ta1> templates;
            Map<String, ta1> unmodifiableMap;
            synchronized (registryClass) {
                templates = mb1.g;
                unmodifiableMap = Collections.unmodifiableMap(templates);
            }
            if (!unmodifiableMap.containsKey(name)) {
                // An empty name gives the message without a suffix.
                throw new GeneralSecurityException(name.length() != 0 ? "cannot find key template: ".concat(name)
                        : new String("cannot find key template: "));
            }
            Map<String, ta1> lookupMap;
            synchronized (registryClass) {
                lookupMap = Collections.unmodifiableMap(templates);
            }
            return lookupMap.get(name);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    /**
     * Walks SEI messages while at least two bytes remain. Every payload is skipped by its declared
     * size, whether it is used or not.
     */
    public static void b(long presentationTimeUs, j7_2 seiBuffer, zs1[] outputs) {
        while (seiBuffer.l() > 1) {
            int payloadType = d(seiBuffer);
            int payloadSize = d(seiBuffer);

            // Process the payload.
            int nextPayloadPosition = seiBuffer.o() + payloadSize;
            // A size of -1 means the size bytes ran out. The parser then jumps to m() and leaves
            // the loop.
            if (payloadSize == -1 || payloadSize > seiBuffer.l()) {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPayloadPosition = seiBuffer.m();
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = seiBuffer.A();
                int providerCode = seiBuffer.B();
                int userIdentifier = 0;
                // Only provider 49 carries a user identifier before the type code. Provider 47 has
                // one byte skipped after it.
                if (providerCode == 49) {
                    userIdentifier = seiBuffer.K();
                    providerCode = 49;
                }
                int userDataTypeCode = seiBuffer.A();
                if (providerCode == 47) {
                    seiBuffer.u(1);
                    providerCode = 47;
                }
                boolean messageIsSupportedCaption =
                        countryCode == 181
                                && (providerCode == 49 || providerCode == 47)
                                && userDataTypeCode == 3;
                if (providerCode == 49) {
                    // 1195456820 is the "GA94" user identifier.
                    messageIsSupportedCaption =
                            messageIsSupportedCaption & (userIdentifier == 1195456820);
                }
                if (messageIsSupportedCaption) {
                    // We have a usable caption payload. Parse the caption data.
                    c(presentationTimeUs, seiBuffer, outputs);
                }
            }
            seiBuffer.q(nextPayloadPosition);
        }
    }
    public static void c(long presentationTimeUs, j7_2 ccData, zs1[] outputs) {
        int ccInfo = ccData.A();
        // Caption data is passed on only when bit 0x40 is set. The low five bits count 3-byte
        // triplets, so 0x54 gives 20 × 3 = 60 bytes.
        boolean processCcData = (ccInfo & 0x40) != 0;
        if (processCcData) {
            ccData.u(1);
            int sampleLength = (ccInfo & 0x1F) * 3;
            int position = ccData.o();
            // Pass the same caption data to every output.
            for (zs1 output : outputs) {
                // The buffer is rewound for each output, so every output reads the same bytes.
                ccData.q(position);
                output.d(ccData, sampleLength);
                // -9223372036854775807 is Long.MIN_VALUE + 1 and stands for no known time. In that
                // case only the data is written, without sample metadata.
                if (presentationTimeUs != -9223372036854775807L) {
                    output.f(presentationTimeUs, 1, sampleLength, 0, null);
                }
            }
        }
    }
    /**
     * Each 0xFF byte adds 255 and continues with the next byte. Example: FF FF 05 gives 515.
     * Returns -1 if the buffer runs out first.
     */
    public static int d(j7_2 seiBuffer) {
        int value = 0;
        int nextByte;
        do {
            if (seiBuffer.l() == 0) {
                return -1;
            }
            nextByte = seiBuffer.A();
            value += nextByte;
        } while (nextByte == 0xFF);
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
