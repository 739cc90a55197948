package com.raltetor.internal.regassist.generator.rtlgen.utils;

import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.util.StringUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class RaRtlPipelineUtils {

	public static final String PIPELINE_SIGNAL_WEN;
	public static final String PIPELINE_SIGNAL_RD;

	private static final String[] pipelineStrings;
	static {
		// Decodes the string table. It is stored in two encoded sections, each a run of
		// entries where every entry after the first is prefixed by its length character.
		String[] str = new String[18];
		int entry = 0;
		{
			String regAtDecodeStr = ""; //$NON-NLS-1$
			int regAtDecodeLen = regAtDecodeStr.length();
			int pos = -1;
			char entryLen = 21;
			int key = 83;
			boolean secondSection = false;
			if (regAtDecodeLen == 0) java.util.Arrays.fill(str, ""); else
			while (true) {
				pos++;
				String entryValue = decodeString(key, getNumEntries(regAtDecodeStr.substring(pos, pos + entryLen)));
				str[entry++] = entryValue;
				if ((pos += entryLen) < regAtDecodeLen) {
					entryLen = regAtDecodeStr.charAt(pos);
				} else if (!secondSection) {
					secondSection = true;
					regAtDecodeStr = ""; //$NON-NLS-1$
					regAtDecodeLen = regAtDecodeStr.length();
					pos = -1;
					entryLen = 4;
					key = 1;
				} else {
					break;
				}
			}
		}
		pipelineStrings = str;
		PIPELINE_SIGNAL_WEN = pipelineStrings[5];
		PIPELINE_SIGNAL_RD = pipelineStrings[11];
	}

    /**
     *
     * @param object
     * @param isWriteRequired
     * 
     * @return the number of mux levels determined as: Math.ceil((parameter value + 2)/2)
     */
    public static int getNumMuxLevels(RAObject object, boolean isWriteRequired) {
        double paramValue = RaRtlParams.getParamInt(object,(isWriteRequired) ? 
        		pipelineStrings[4] : pipelineStrings[13]);
        return (int) Math.ceil((paramValue + 2) / 2.0);
    }

    /**
     *
     * @param object
     * @param isWriteRequired
     * 
     * @return the number flip-flop levels determined as:
     * Floor((parameter value + 2)/2), or 0 when the value is less than 1.
     */
    public static int getNumFlipFlopLevels(RAObject object, boolean isWriteRequired) {
        int numFFLevels = 0;
        int pipelineStages = RaRtlParams.getParamInt(object, (isWriteRequired) ? 
        		pipelineStrings[12] : pipelineStrings[0]);
        if (pipelineStages < 1) {
            numFFLevels = 0;
        } else {
        	boolean even = pipelineStages % 2 == 0;
        	numFFLevels = (pipelineStages + ((even) ? 2 : 1)) / 2;
        }
        return numFFLevels;
    }
    
    /**
     *
     * @param object
     * @param level
     * @param numInputs
     * @param isWriteRequired
     * @return -- number of muxes specific to a level
     */
    public static int getNumMuxesForMuxLevel(RAObject object, int level, int numInputs, boolean isWriteRequired) {
    	int numMuxLevels = getNumMuxLevels(object, isWriteRequired);
    	boolean levelOutOfRange = level > numMuxLevels || level <= 0;
    	if (levelOutOfRange) {
    		return 1;
    	}

    	// the level fed directly by the inputs is level 1 when isWriteRequired, otherwise the last level
    	boolean recurse= !(isWriteRequired && level == 1 ||
        		!isWriteRequired && level == numMuxLevels);
    	if (recurse) {
			return (int) Math.ceil(getNumMuxesForMuxLevel(object, 
    			(isWriteRequired) ? level-1 : level+1, numInputs, isWriteRequired) / (double)getMuxSizeForMuxLevel(object, level, isWriteRequired));

    	}
        return (int) Math.ceil(numInputs / (double)getMuxSizeForMuxLevel(object, level, isWriteRequired));

    }
    
    /**
     *
     * @param object
     * @param level
     * @param isWriteRequired
     * @return --mux size for a specific level, or -1 if it is not available
     */
    public static int getMuxSizeForMuxLevel(RAObject object, int level, boolean isWriteRequired) {
        int muxSize = -1;
        if (level <= 0) {
            return muxSize;
        }
        List<String> muxSizes = new ArrayList<String>();
        muxSizes.addAll(RaRtlUtils.getList(RaRtlParams.getParam(object, (isWriteRequired) ?
        		pipelineStrings[3] : pipelineStrings[15])));
        if (muxSizes.size() < level) {
        	return muxSize;
        }
        try {
		    muxSize = Integer.parseInt(muxSizes.get(level - 1));
        } catch (NumberFormatException nfe) {
        }
        return muxSize;
    }

    /**
     *
     * @param object
     * @param level
     * @param isWriteRequired
     * @return -- selector size
     */
    public static int getMuxSelectionSizeForMuxLevel(RAObject object, int level, boolean isWriteRequired) {
        return (int) Math.ceil(Math.log(getMuxSizeForMuxLevel(object, level, isWriteRequired)) / Math.log(2.0));
    }

    /**
     * Size and bit range of a mux selector.
     */
    public static class MuxSelector {
        int selectorSize;
        String selectorRange;
        
        MuxSelector(int selectorSize, String selectorRange) {
        	this.selectorSize = selectorSize; this.selectorRange = selectorRange;

        }
		public int getSelectorSize() {
			return selectorSize;
		}
		public String getSelectorRange() {
			return selectorRange;
		}
		public void setSelectorRange(String selectorRange) {
			this.selectorRange = selectorRange;
		}
    }
    /**
     * 
     * @param isWriteRequired
     * @param separator -- placed between the two ends of a selector range
     * @return List of selectors
     */
    public static List<MuxSelector>  getMuxSelectorsForMuxLevel(RAObject object, 
    		int numLevels, int numInputs, boolean isWriteRequired, String separator) {
    	
        List<MuxSelector> list = new Vector<MuxSelector>();
        int numMuxLevels = RaRtlPipelineUtils.getNumMuxLevels(object, isWriteRequired);
        
        int level = (!isWriteRequired) ? numLevels : numMuxLevels - numLevels + 1;
        int range = -1;
        for (int i = 0; i < numMuxLevels; i++) {
        	range += RaRtlPipelineUtils.getMuxSelectionSizeForMuxLevel(object, i + 1, isWriteRequired);
        }
        
        // selector bits are assigned from the top of the combined select range downwards
        for (int i = 0; i < level; i++) {
        	int selectorSize = getMuxSelectionSizeForMuxLevel(object, (!isWriteRequired) ? i + 1 : numMuxLevels - i, isWriteRequired);
    		StringBuffer selectorRangeBuffer = new StringBuffer();
			selectorRangeBuffer.append((range<0) ? 0 : range);
			if (selectorSize > 1) {
				selectorRangeBuffer.append(separator);
				selectorRangeBuffer.append((range-(selectorSize-1) < 0) ? 0 : range-(selectorSize-1));
			}
    		list.add(new MuxSelector(selectorSize, selectorRangeBuffer.toString()));
        	range -= selectorSize;
        }
        return list;
    }

    /**
     *
     * @param isWriteRequired
     * @param isEncodingEnabled
     * @param levelNum
     * @return process label for the given level
     */
    public static String getPipeliningProcessLabel(boolean isWriteRequired, boolean isEncodingEnabled, int levelNum) {
        String processDetails =(isWriteRequired) ? pipelineStrings[17] : pipelineStrings[7];
        processDetails += ""; //$NON-NLS-1$
        processDetails += (isEncodingEnabled) ?
        		(isWriteRequired) ? pipelineStrings[8] : pipelineStrings[9] : pipelineStrings[16];
        processDetails += levelNum;
        return processDetails;
    }

    /**
     *
     * @param object
     * @param baseSignalName -- base signal name
     * @param level -- current mux level
     * @param numInputs -- number of inputs to the mux tree
     * @return a list of mux output signal name after each mux
     */
    public static List<String> getSignalNameAfterEachMux(RAObject object, String baseSignalName, int level, int numInputs) {
    	List<String> list = new ArrayList<String>();
        for (int i = 1; i <= getNumMuxesForMuxLevel(object, level, numInputs, true); i++) {
            if (level != (getNumMuxLevels(object, true) )) {
                list.add(baseSignalName + ("") + i); //$NON-NLS-1$
            }
        }
        return list;
    }

    /**
     *
     * @param inputSize -- log2(inputSize)
     * @return address bits
     */
    public static double  getAddressBits(double inputSize) {
        return Math.log(inputSize) / Math.log(2.0);
    }
    
    /**
     * 
     * @param numEntries
     * @param entryNum
     * @return binary representation of entryNum
     */
    public static String constructBinaryValue(int numEntries, int entryNum) {
       int addressBits;
       StringBuffer sb = new StringBuffer(""); //$NON-NLS-1$
       addressBits = (int) Math.ceil(getAddressBits(numEntries));
       if (numEntries > 1) {
           sb.append(String.format("" + addressBits + "", //$NON-NLS-1$ //$NON-NLS-2$
           Integer.toBinaryString(entryNum)).replace(' ', '0'));
       } else {
    	   sb.append(Integer.toBinaryString(entryNum));
       }
       if (addressBits > 1) {
    	   sb.append(("")); //$NON-NLS-1$
       } else {
    	   sb.append(""); //$NON-NLS-1$
       }
       return sb.toString();
    }
    
    public static int getNumStagesMax() {
    	int max=RaRtlParams.PARAM_PIPELINE_STAGES_MAX, givenMax;
        String given = System.getenv(pipelineStrings[1]);
        
        if(StringUtility.isValidNonWhiteString(given)) {
        	givenMax = -1;
        	try {
        		givenMax = Integer.valueOf(given);
        	} catch (NumberFormatException nfe) {}
        	if(givenMax > max) {
        		max = givenMax;
        	}
        }
        
    	return max;
    }
    
    /**
     * 
     * @param rb
     * @param isWriteRequired
     * @return pipeline mux sizes 
     */
    public static List<String> getPipelineMuxSizes(RARegisterBlock rb, boolean isWriteRequired) {
    	List<String> muxSizeList = new ArrayList<String>();
    	if (rb == null) return muxSizeList;
    	
        muxSizeList.addAll(RaRtlUtils.getList(RaRtlParams.getParam(rb, 
        		(isWriteRequired) ? pipelineStrings[10] : pipelineStrings[6])));
        
    	return muxSizeList;
    }

    /**
     * 
     * @param rb
     * @param isWriteRequired
     * @return the multiplication product of all muxes in a pipeline path
     */
    public static int getMuxSizesProduct(RAObject rb, boolean isWriteRequired) {
    	int product = 1;
    	for (int i=1;i<= getNumMuxLevels(rb, isWriteRequired);i++) {
    		product *= getMuxSizeForMuxLevel(rb, i, isWriteRequired);
    	}
    	return product;
    }
    
    /**
     * Round up the given value to the next power of 2 amount.
     * 
     * @param value value
     * @return next power of 2
     */
    private static int roundUpToPowerOfTwo(int value) {
    	if (value == 1) return 2;
    	return (int) Math.pow(2, Math.ceil(Math.log(value) / Math.log(2)));
    }
    
    /**
     * Get the proposed mux sizes for the given input to get a product of the rounded-up value.
     * 
     * @param value value to round up
     * @return proposed mux sizes 
     */
    public static List<String> getProposedMuxSizes(int value) {
    	return getFactorPairs(roundUpToPowerOfTwo(value));
    }
    
    /**
     * Get the prettified proposed mux sizes for the given input.
     * 
     * @param value
     * @return proposedMuxSizes display string.
     */
    public static String getProposedMuxSizesStr(int value) {
    	List<String> proposedMuxSizes = getProposedMuxSizes(value);
    	if (proposedMuxSizes == null) return ""; //$NON-NLS-1$
    	
    	StringBuffer sb = new StringBuffer();
    	for (int i=0;i< proposedMuxSizes.size();i++) {
    		String pms = proposedMuxSizes.get(i);
    		if (i > 0) sb.append((i < proposedMuxSizes.size()-1) ? pipelineStrings[14] : pipelineStrings[2]);
    		sb.append(pms);
    	}
    	return sb.toString();
    }
    
    /**
     * This method gets a list of factors for the given int, value.
     * e.g., for 8, you'd get 2 4, 4 2
     * for 16, you'd get 2 8, 4 4, 8 2
     * ...
     * 
     * @param value
     * @return list of strings where each string is a pair of factors of the original value
     */
    private static List<String> getFactorPairs(int value) {
    	List<String> factorPairs = new ArrayList<String>();
    	for (int i=2;i< value-1; i *= 2) {
    		StringBuilder sb = new StringBuilder();
			sb.append(i);
			sb.append(" "); //$NON-NLS-1$
			sb.append(value/i);
			factorPairs.add(sb.toString());
    	}
    	
    	return factorPairs;
    }
    
    private static String decodeString(int key, char[] cArray) {
    	// XOR each char with the key and a repeating 7-value mask
    	for (int i = 0, len = cArray.length, asciiVal=key; i < len; i++) {
    		cArray[i] = (char) (cArray[i] ^ (asciiVal ^ ((i % 7 == 0) ? 'c' : ((i % 7 == 1) ? '9' : ((i % 7 == 2) ? 'G' : ((i % 7 == 3) ? 0x13 : ((i % 7 == 4) ? 'V' : ((i % 7 == 5) ? ')' : 'k'))))))));
    	}
    		return new String(cArray).intern();
    }
    
    private static char[] getNumEntries(String str) {
    	char[] cArray = str.toCharArray();
    	if (cArray.length < 2)
    		cArray[0] = (char) (cArray[0] ^107);
    	return cArray;
    }


}
