25
- Delay -
false
- Duration -
400
400
- Count -
0
12
- Emission -
0
0
30
30
false
1
1
1
0
- Life -
0
0
450
450
false
1
1
1
0
- Life Offset -
false
- X Offset -
false
- Y Offset -
false
- Spawn Shape -
square
- Spawn Width -
0
0
50
50
false
1
1
1
0
- Spawn Height -
0
0
50
50
false
1
1
1
0
- X Scale -
0
0
8
14
false
1
1
1
0
- Y Scale -
false
- Velocity -
false
- Angle -
false
- Rotation -
false
- Wind -
false
- Gravity -
false
- Tint -
3
0.302
1
0.459
1
0
- Transparency -
0
0
1
1
false
2
1
0
2
0
1
- Options -
false
true
false
true
false
- Image Paths -
particle.png
