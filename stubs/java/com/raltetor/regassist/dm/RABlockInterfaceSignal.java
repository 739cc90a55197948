/* Stand-in for the register-management host application: its data model, as far as the generator calls it. */
package com.raltetor.regassist.dm;

import java.util.ArrayList;
import java.util.List;

public class RABlockInterfaceSignal {

	public enum Direction { IN, OUT, INOUT, LOCAL }

	public static class Dimension {
		private int left;
		private final int right;

		public Dimension(int left, int right) {
			this.left = left;
			this.right = right;
		}

		public int getLeft() {
			return left;
		}

		public int getRight() {
			return right;
		}

		public void setLeft(int left) {
			this.left = left;
		}
	}

	private final String name;
	private String description = "";
	private Direction direction;
	private String signalType = "";
	private boolean packedDimensionsUserSpecified;
	private final List<Dimension> packedDimensions = new ArrayList<Dimension>();
	private final List<Dimension> unPackedDimensions = new ArrayList<Dimension>();

	public RABlockInterfaceSignal(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public String getSignalType() {
		return signalType;
	}

	public List<Dimension> getPackedDimensions() {
		return packedDimensions;
	}

	public List<Dimension> getUnPackedDimensions() {
		return unPackedDimensions;
	}

	public void addPackedDimension(int left, int right) {
		packedDimensions.add(new Dimension(left, right));
	}

	public void addUnPackedDimension(int left, int right) {
		unPackedDimensions.add(new Dimension(left, right));
	}

	public void setIsPackedDimensionsUserSpecified(boolean userSpecified) {
		this.packedDimensionsUserSpecified = userSpecified;
	}
}
