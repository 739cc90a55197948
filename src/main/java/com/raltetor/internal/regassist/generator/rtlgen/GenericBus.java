package com.raltetor.internal.regassist.generator.rtlgen;

import com.raltetor.internal.regassist.generator.rtlgen.utils.RARegisterBlock;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlParams;
import com.raltetor.internal.regassist.generator.rtlgen.utils.RaRtlUtils;
import com.raltetor.regassist.dm.RABlock;
import com.raltetor.regassist.dm.RABlockInterfaceSignal;
import com.raltetor.regassist.dm.RAObject;
import com.raltetor.regassist.util.StringUtility;

import java.math.BigInteger;
import java.util.List;

class GenericBus implements Bus {
	private String name;
	private RABlockInterfaceSignal readDataBus;
	private RABlockInterfaceSignal clock;
	private RABlockInterfaceSignal reset;
	private RABlockInterfaceSignal writeAddrBus;
	private RABlockInterfaceSignal readAddrBus;
	private RABlockInterfaceSignal writeDataBus;
	private RABlockInterfaceSignal writeStrobe;
	private RABlockInterfaceSignal readStrobe;
	private RABlockInterfaceSignal readAddrErr;
	private RABlockInterfaceSignal writeAddrErr;

@Override
	public void removeCustomSignals(RARegisterBlock block) {
	    block.removeInterfaceSignal(clock);
	    block.removeInterfaceSignal(reset);
        block.removeInterfaceSignal(writeAddrBus);
        block.removeInterfaceSignal(readAddrBus);
        block.removeInterfaceSignal(writeDataBus);
        block.removeInterfaceSignal(readDataBus);
        block.removeInterfaceSignal(writeStrobe);
        block.removeInterfaceSignal(readStrobe);
        block.removeInterfaceSignal(readAddrErr);
        block.removeInterfaceSignal(writeAddrErr);
	}

	public static void removeCustomSignals(RARegisterBlock block,Bus bus) {
        block.removeInterfaceSignal(bus.getClock());
        //remove reset signal
        block.removeInterfaceSignal(bus.getReset());

        //remove bus signals
        block.removeInterfaceSignal(bus.getWABus());
        block.removeInterfaceSignal(bus.getRABus());

        //remove data signals
        block.removeInterfaceSignal(bus.getWDBus());
        block.removeInterfaceSignal(bus.getRDBus());
        //remove strobe signal
        block.removeInterfaceSignal(bus.getWStrobe());
        block.removeInterfaceSignal(bus.getRStrobe());
        //remove err signal
        block.removeInterfaceSignal(bus.getRAddrErr());
        block.removeInterfaceSignal(bus.getWAddrErr());

	}

	/**
	 * Constructor
	 * @param registerBlock - RARegisterBlock object
	 * @param dataWidth - The data bus width.
	 * @param generator - The design generator
	 * @param addressRangeOwner - The object whose address range sizes the address buses
	 */
	GenericBus(RARegisterBlock registerBlock, int dataWidth,
			Generator generator, RAObject addressRangeOwner) {
	    //add clock signal
        this.clock = registerBlock.addInterfaceSignal(generator.getSignalClockName());
        clock.setDescription(labels[5]);
        clock.setDirection(RABlockInterfaceSignal.Direction.IN);
	    //add reset signal
        this.reset = registerBlock.addInterfaceSignal(generator
                .getSignalResetName(null));
        reset.setDescription(labels[4]);
      reset.setDirection(RABlockInterfaceSignal.Direction.IN);

		//add bus signals
        this.writeAddrBus = registerBlock.addInterfaceSignal(generator.getSignalWriteAddrName());
        writeAddrBus.setDescription(labels[9]);
        writeAddrBus.setDirection(RABlockInterfaceSignal.Direction.IN);
        this.readAddrBus = registerBlock.addInterfaceSignal(generator.getSignalReadAddrName());
        readAddrBus.setDescription(labels[2]);
        readAddrBus.setDirection(RABlockInterfaceSignal.Direction.IN);

        //add data signals
        this.writeDataBus = registerBlock.addInterfaceSignal(generator.getSignalWriteDataName());
        writeDataBus.setDescription(labels[0]);
        writeDataBus.setDirection(RABlockInterfaceSignal.Direction.IN);
        this.readDataBus = registerBlock.addInterfaceSignal(generator.getSignalReadDataName());
        readDataBus.setDescription(labels[6]);
        readDataBus.setDirection(RABlockInterfaceSignal.Direction.OUT);
        //add strobe signal
        this.readStrobe = registerBlock.addInterfaceSignal(generator.getSignalReadStrobeName());
        readStrobe.setDescription(labels[1]);
        readStrobe.setDirection(RABlockInterfaceSignal.Direction.IN);
        this.writeStrobe = registerBlock.addInterfaceSignal(generator.getSignalWriteStrobeName());
        writeStrobe.setDescription(labels[7]);
        writeStrobe.setDirection(RABlockInterfaceSignal.Direction.IN);
        //add err signal
        this.readAddrErr = registerBlock.addInterfaceSignal(generator.getSignalReadAddrErrName());
        readAddrErr.setDescription(labels[3]);
        readAddrErr.setDirection(RABlockInterfaceSignal.Direction.OUT);
        this.writeAddrErr = registerBlock.addInterfaceSignal(generator.getSignalWriteAddrErrName());
        writeAddrErr.setDescription(labels[10]);
        writeAddrErr.setDirection(RABlockInterfaceSignal.Direction.OUT);
        // derive the address bus width from the object's address range.
		String addressRangeHex = StringUtility.hexFormat(RaRtlUtils.getObjAddressRange(addressRangeOwner), 0);

		BigInteger rangeSize = RaRtlUtils.getIntFromString( addressRangeHex);
		int addrBits = 0;
		BigInteger two = BigInteger.valueOf(2);
		while (rangeSize.compareTo(BigInteger.ZERO) > 0) {
			addrBits++;
			rangeSize = rangeSize.divide(two);
		}

		writeAddrBus.addPackedDimension(addrBits - 1, 0);
        readAddrBus.addPackedDimension(addrBits - 1, 0);

        //mark the address buses as user specified when the parameter is set.
        RAObject paramOwner = addressRangeOwner;
        if (paramOwner instanceof RARegisterBlock)
            paramOwner = ((RARegisterBlock)paramOwner).getBlock();
        if (paramOwner instanceof RABlock) {
            String userSpecifiedPba =
                    RaRtlParams.getParam(paramOwner,
                        labels[8]);
            if (StringUtility.isValidNonWhiteString(userSpecifiedPba)) {
                writeAddrBus.setIsPackedDimensionsUserSpecified(true);
                readAddrBus.setIsPackedDimensionsUserSpecified(true);

            }
        }
		if (dataWidth<=0)
		    dataWidth = 1;

		readDataBus.addPackedDimension(dataWidth-1, 0);
		writeDataBus.addPackedDimension(dataWidth-1, 0);

	}

	/**
	* Call this to set the size of the data bus. This changes the left bound of the readDataBus and writeDataBus.
	* @param size - The new size
*/

	public void setDataBusSize(int size) {
	    if(size<=0)
	        size = 1;
           List<RABlockInterfaceSignal.Dimension> readDataBusPBAs = readDataBus.getPackedDimensions();
           if(readDataBusPBAs!=null && readDataBusPBAs.size() > 0)
               readDataBusPBAs.get(0).setLeft(size-1);

           List<RABlockInterfaceSignal.Dimension> writeDataBusPBAs = writeDataBus.getPackedDimensions();
           if(writeDataBusPBAs!=null && writeDataBusPBAs.size() > 0)
               writeDataBusPBAs.get(0).setLeft(size-1);
    }
    /**
     * Returns the address bus size
     * @return address bus size
     */
    public int getAddressBusSize() {
        //Note:- Same number of bits in read address bus size &
        //write address bus size.
        List<RABlockInterfaceSignal.Dimension> readBusPBAs = readAddrBus.getPackedDimensions();
        return readBusPBAs.get(0).getLeft() + 1;
    }


        public RABlockInterfaceSignal getRABus() {
            return readAddrBus;
        }

        public RABlockInterfaceSignal getRDBus() {
            return readDataBus;
        }


        public RABlockInterfaceSignal getRStrobe() {
            return readStrobe;
        }

        public RABlockInterfaceSignal getWStrobe() {
            return writeStrobe;
        }

    @Override
    public RABlockInterfaceSignal getWABus() {
        return writeAddrBus;
    }

    @Override
    public RABlockInterfaceSignal getRAddrErr() {
        return readAddrErr;
    }

    @Override
    public RABlockInterfaceSignal getWAddrErr() {
        return writeAddrErr;
    }

    @Override
    public RABlockInterfaceSignal getWDBus() {
        return writeDataBus;
    }

    public void setName(String name) {
           this.name = name;
    }

    public String getName() {
           return this.name;
    }

    @Override
    public RABlockInterfaceSignal getClock() {
        return this.clock;
    }

    @Override
    public RABlockInterfaceSignal getReset() {
        return this.reset;
    }

	private static final String[] labels;
	static {
		// the encoded text is split into two parts, each decoded with its own key
		String[] ss = new String[11];
		int sp = 0;
		String s = "";
		int len = "".length();
		char c = '\u000e';
		int dec_1 = -1;
		if (len == 0) { java.util.Arrays.fill(ss, ""); labels = ss; } else
		outer:
		while (true) {
			int key = 20;
			dec_1++;
			String chunk = s.substring(dec_1, dec_1 + c);
			int part = -1;
			while (true) {
				String decoded = decodeString(key, toXorChars(chunk));
				switch (part) {
				case 0:
					ss[sp++] = decoded;
					if ((dec_1 += c) < len) {
						c = s.charAt(dec_1);
						break;
					}
					labels = ss;
					break outer;
				default:
					ss[sp++] = decoded;
					if ((dec_1 += c) < len) {
						c = s.charAt(dec_1);
						continue outer;
					}
					s = "";
					len = "".length();
					c = '\u0011';
					dec_1 = -1;
					break;
				}
				key = 18;
				dec_1++;
				chunk = s.substring(dec_1, dec_1 + c);
				part = 0;
			}
		}
	}

	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 0x62;
		}
		return cs;
	}

	private static String decodeString(int key, char[] cs) {
		for (int pos = 0; pos < cs.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 123;
				break;
			case 1:
				mask = 72;
				break;
			case 2:
				mask = 64;
				break;
			case 3:
				mask = 29;
				break;
			case 4:
				mask = 13;
				break;
			case 5:
				mask = 115;
				break;
			default:
				mask = 98;
				break;
			}
			cs[pos] = (char) (cs[pos] ^ (key ^ mask));
		}
		return new String(cs).intern();
	}
}
