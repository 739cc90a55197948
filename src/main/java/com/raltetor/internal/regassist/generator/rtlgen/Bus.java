package com.raltetor.internal.regassist.generator.rtlgen;

import com.raltetor.internal.regassist.generator.rtlgen.utils.RARegisterBlock;
import com.raltetor.regassist.dm.RABlockInterfaceSignal;

/**
 * Represents a generic access bus for register access.
 */
public interface Bus {

    public RABlockInterfaceSignal getClock();
    /**
     * Returns the reset signal
     * @return the reset signal
     */
    public RABlockInterfaceSignal getReset();

    /**
     * Returns the write address bus signal
     * @return the write address Bus signal
     */
    public RABlockInterfaceSignal getWABus();

    /**
     * Returns the read address bus signal
     * @return the read address Bus signal
     */
    public RABlockInterfaceSignal getRABus();

    /**
     * Returns the write data bus signal
     * @return the write data Bus signal
     */
    public RABlockInterfaceSignal getWDBus();

    /**
     * Returns the read data bus signal
     * @return the read data Bus signal
     */
    public RABlockInterfaceSignal getRDBus();

    /**
     * Returns the read strobe signal
     * @return the read strobe signal
     */
    public RABlockInterfaceSignal getRStrobe();

    /**
     * Returns the write strobe signal
     * @return the write strobe signal
     */
    public RABlockInterfaceSignal getWStrobe();
    /**
     * Returns the read address error signal
     * @return read address error signal
     */
    public RABlockInterfaceSignal getRAddrErr();
    /**
     * Returns the write address error signal
     * @return write address error signal
     */
    public RABlockInterfaceSignal getWAddrErr();
    public void setDataBusSize(int size);
    public int getAddressBusSize();
    /**
     * Removes custom signals from the given {@link RARegisterBlock}.
     * @param block  RARegisterBlock object
     */
    public void removeCustomSignals(RARegisterBlock block);

}
