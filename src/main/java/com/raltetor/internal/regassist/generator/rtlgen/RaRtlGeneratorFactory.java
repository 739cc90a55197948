package com.raltetor.internal.regassist.generator.rtlgen;

import com.raltetor.internal.regassist.generator.rtlgen.utils.RARegisterBlock;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlParams;
import com.raltetor.regassist.dm.RABlock;

public class RaRtlGeneratorFactory {
    
    public static Generator getGenerator(RARegisterBlock regblock) {
        if(isVhdlBlock(regblock.getBlock())) 
            return VHDLGenerator.createGenerator();
        else
            return VLOGGenerator.createGenerator();
    }
    
    static public boolean isVhdlBlock(RABlock block){
        return RaRtlParams.checkParamValue(block, keys[1], keys[0]);
    }
    private static final String[] keys;
	static {
		String[] asli = new String[2];
		int asln = 0;
		String s = "";
		int len = "".length();
		char c = '\u0007';
		int duplicate_a = -1;
		if (len == 0) java.util.Arrays.fill(asli, ""); else
		while (true)
		{
			duplicate_a++;
			asli[asln++] = decodeString(34, toXorChars(s.substring(duplicate_a, duplicate_a + c)));
			if ((duplicate_a += c) >= len) {
				break;
			}
			c = s.charAt(duplicate_a);
		}

		keys = asli;
	}

	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 0x6a;
		}
		return cs;
	}

	private static String decodeString(int key, char[] cs) {
		for (int pos = 0; pos < cs.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 66;
				break;
			case 1:
				mask = 107;
				break;
			case 2:
				mask = 118;
				break;
			case 3:
				mask = 120;
				break;
			case 4:
				mask = 70;
				break;
			case 5:
				mask = 82;
				break;
			default:
				mask = 106;
				break;
			}
			cs[pos] = (char) (cs[pos] ^ (key ^ mask));
		}
		return new String(cs).intern();
	}
}
